/*
 * Rebuilds a FileListing from a safe-parcel object. It reads field 2 with DataHolder.CREATOR,
 * field 3 as a typed DriveId list, field 4 with ChangeSequenceNumber.CREATOR and field 5 as a
 * boolean, until the header's end position.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.data.DataHolder;
import com.zalratec.android.gms.drive.ChangeSequenceNumber;
import com.zalratec.android.gms.drive.DriveId;

import java.util.ArrayList;

public final class FileListingCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        // Absent fields keep their defaults: trashed stays false and the three object values stay
        // null, so the resulting FileListing may hold nulls.
        boolean trashed = false;
        int end = SafeParcelReader.validateObjectHeader(in);
        DataHolder dataHolder = null;
        ArrayList arrayList = null;
        ChangeSequenceNumber changeSequenceNumber = null;
        while (in.dataPosition() < end) {
            int readInt = in.readInt();
            // The field id is held in the low 16 bits of the field header
            switch (0xffff & readInt) {
                case 2:
                    dataHolder = SafeParcelReader.createParcelable(in, readInt, DataHolder.CREATOR);
                    break;
                case 3:
                    // The raw ArrayList holds DriveId objects built by DriveId.CREATOR.
                    arrayList = SafeParcelReader.createTypedList(in, readInt, DriveId.CREATOR);
                    break;
                case 4:
                    changeSequenceNumber = SafeParcelReader.createParcelable(in, readInt, ChangeSequenceNumber.CREATOR);
                    break;
                case 5:
                    trashed = SafeParcelReader.readBoolean(in, readInt);
                    break;
                default:
                    // Any id outside 2 to 5 is skipped rather than rejected, so the loop still
                    // advances to end.
                    SafeParcelReader.skipUnknownField(in, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new FileListing(dataHolder, arrayList, changeSequenceNumber, trashed);
    }

    @Override
    public Object[] newArray(int size) {
        return new FileListing[size];
    }
}
