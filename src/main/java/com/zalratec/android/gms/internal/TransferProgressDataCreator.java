/*
 * Rebuilds a TransferProgressData from a parcel, reading tagged fields up to the end offset from
 * the object header and skipping unknown ids; it mirrors TransferProgressData.writeToParcel, which
 * writes fields 2 to 6.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.DriveId;

public final class TransferProgressDataCreator implements Parcelable.Creator<TransferProgressData> {

    @Override
    public final TransferProgressData createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel default to 0 for the type, status and both byte counts,
        // and null for the DriveId.
        int transferType = 0;
        DriveId driveId = null;
        int status = 0;
        long bytesTransferred = 0;
        long totalBytes = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id comes from the low 16 bits; ids 5 and 6 are read as longs, 2 and 4 as
            // ints.
            switch (65535 & header) {
                case 2:
                    transferType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    driveId = SafeParcelReader.createParcelable(parcel, header, DriveId.CREATOR);
                    break;
                case 4:
                    status = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    bytesTransferred = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    totalBytes = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order must match the constructor; transferType and status are both ints, as are
        // the two longs, so a swap would still compile.
        return new TransferProgressData(transferType, driveId, status, bytesTransferred, totalBytes);
    }

    @Override
    public final TransferProgressData[] newArray(int i) {
        return new TransferProgressData[i];
    }

}
