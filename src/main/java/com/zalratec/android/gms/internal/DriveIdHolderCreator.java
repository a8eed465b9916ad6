/*
 * Reads a DriveIdHolder back from a safe-parcel object. Field 2 is taken as a DriveId through
 * DriveId.CREATOR, and every other id is skipped until the header's end position.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.DriveId;

public final class DriveIdHolderCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        // Stays null when field 2 is missing, and the holder is then built with null.
        DriveId driveId = null;
        while (in.dataPosition() < end) {
            int readInt = in.readInt();
            // The field id is held in the low 16 bits of the field header
            switch (0xffff & readInt) {
                case 2:
                    driveId = SafeParcelReader.createParcelable(in, readInt, DriveId.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, readInt);
                    break;
            }
        }
        // The loop stops once the position reaches or passes end. ensureAtEnd then compares the
        // final position with end.
        SafeParcelReader.ensureAtEnd(in, end);
        return new DriveIdHolder(driveId);
    }

    @Override
    public Object[] newArray(int size) {
        return new DriveIdHolder[size];
    }
}
