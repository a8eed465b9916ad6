/*
 * Rebuilds a SequencePair from a Parcel. It reads field headers until the object's end offset,
 * keeps fields 2 and 3, and checks that it stopped exactly at that end.
 */
package com.zalratec.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

/**
 * Rebuilds a SequencePair from fields 2 and 3. A missing field reads as 0, and unknown ids go to
 * SafeParcelReader.skipUnknownField.
 */
public final class SequencePairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        long endSequence = 0L;
        // Both values default to 0L, so a pair written as (0, 0) cannot be told apart from an
        // empty parcel.
        long startSequence = 0L;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The field id is in the header's low 16 bits. If an id repeats, the last value wins.
            switch (0xFFFF & header) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case 2:
                    startSequence = SafeParcelReader.readLong(parcel, header);
                    continue;
                case 3:
                    endSequence = SafeParcelReader.readLong(parcel, header);
                    continue;
            }
        }
        // Fails if the fields overran or fell short of the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The start comes first, as in the constructor, so the pair is not swapped.
        return new SequencePair(startSequence, endSequence);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new SequencePair[n];
    }
}
