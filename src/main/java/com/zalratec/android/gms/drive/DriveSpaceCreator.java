/*
 * Rebuilds a DriveSpace from a Parcel, reading only field 2, the space name. Unknown fields are
 * skipped, and the read must end exactly at the object's end offset.
 */
package com.zalratec.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

public final class DriveSpaceCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null if the parcel carries no field 2, and DriveSpace then receives null.
        String spaceName = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The field id is in the header's low 16 bits. If field 2 appears more than once, the
            // last value read is kept.
            switch (0xFFFF & header) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case 2:
                    spaceName = SafeParcelReader.createString(parcel, header);
                    continue;
            }
        }
        // Fails when the cursor is not exactly at the end offset given by validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DriveSpace(spaceName);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new DriveSpace[n];
    }
}
