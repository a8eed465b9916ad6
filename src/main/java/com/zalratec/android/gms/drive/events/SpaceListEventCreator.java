/*
 * Rebuilds a SpaceListEvent from a safe-parcel by reading tagged fields up to the end offset
 * returned by validateObjectHeader, then passing the collected DriveSpace list to the constructor.
 */
package com.zalratec.android.gms.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.DriveSpace;
import com.zalratec.android.gms.internal.SafeParcelReader;

import java.util.ArrayList;

public final class SpaceListEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList list = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header give the field id. Field 2 is the list, built element
            // by element with DriveSpace.CREATOR. Other ids are skipped, and if field 2 is absent,
            // list stays null.
            switch (65535 & readInt) {
                case 2:
                    list = SafeParcelReader.createTypedList(parcel, readInt, DriveSpace.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SpaceListEvent(list);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SpaceListEvent[size];
    }
}
