/*
 * Turns a Parcel back into ParcelableContents by reading field headers up to the object's end
 * offset and filling one variable per known id. The descriptor and the DriveId are built by their
 * own CREATORs. The values then go to the constructor in its argument order.
 */
package com.zalratec.android.gms.drive;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

/**
 * Rebuilds ParcelableContents from the ids written by its writeToParcel; unknown ids, including 6,
 * go to SafeParcelReader.skipUnknownField.
 */
public final class ParcelableContentsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults used for any field the parcel does not carry: 0, false or null.
        int requestId = 0;
        String tag = null;
        boolean writeAllowed = false;
        DriveId driveId = null;
        int mode = 0;
        ParcelFileDescriptor parcelFileDescriptor = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The case order does not matter. Dispatch is on the low 16 bits of each header, and a
            // repeated id keeps its last value.
            switch (0xFFFF & header) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case 7:
                    writeAllowed = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                case 8:
                    tag = SafeParcelReader.createString(parcel, header);
                    continue;
                case 2:
                    // ParcelFileDescriptor.CREATOR builds the descriptor object from the parcel's
                    // data.
                    parcelFileDescriptor = SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    continue;
                case 3:
                    requestId = SafeParcelReader.readInt(parcel, header);
                    continue;
                case 4:
                    mode = SafeParcelReader.readInt(parcel, header);
                    continue;
                case 5:
                    // DriveId.CREATOR rebuilds the id; DriveIdCreator shows which fields it reads.
                    driveId = SafeParcelReader.createParcelable(parcel, header, DriveId.CREATOR);
                    continue;
            }
        }
        // Fails if the cursor is not at the end offset returned by validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order is descriptor, requestId, mode, driveId, writeAllowed, tag, which
        // matches the ParcelableContents constructor.
        return new ParcelableContents(parcelFileDescriptor, requestId, mode, driveId, writeAllowed, tag);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new ParcelableContents[n];
    }
}
