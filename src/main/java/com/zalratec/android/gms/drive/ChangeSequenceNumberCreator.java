/*
 * Rebuilds a ChangeSequenceNumber from a Parcel written by its writeToParcel. It reads field
 * headers until the object's end offset and dispatches on each field id. Field 2 is the sequence
 * number, 3 the generation and 4 the modification number.
 */
package com.zalratec.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

public final class ChangeSequenceNumberCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // Returns the offset where this object's data ends, which bounds the read loop.
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        long modificationNumber = 0L;
        long generation = 0L;
        long sequenceNumber = 0L;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The field id is in the header's low 16 bits.
            switch (0xFFFF & header) {
                default: {
                    // Unknown field ids are handed to SafeParcelReader.skipUnknownField instead of failing the whole read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case 2:
                    sequenceNumber = SafeParcelReader.readLong(parcel, header);
                    continue;
                case 3:
                    generation = SafeParcelReader.readLong(parcel, header);
                    continue;
                case 4:
                    modificationNumber = SafeParcelReader.readLong(parcel, header);
                    continue;
            }
        }
        // Fails if reading stopped at a position other than the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // A missing field stays 0. A field that carried -1 fails the constructor's checks.
        return new ChangeSequenceNumber(sequenceNumber, generation, modificationNumber);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new ChangeSequenceNumber[n];
    }
}
