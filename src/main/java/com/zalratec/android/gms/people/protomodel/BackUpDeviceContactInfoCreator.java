/*
 * Reads a BackUpDeviceContactInfoEntity from a safe-parcel stream, using the same field numbers
 * its writeToParcel uses: 2 is the device id, 3 the contact source list, 4 the label, and 5 and 6
 * the first and last seen times. Field 3 is decoded element by element through
 * ContactSourceInfoEntity.CREATOR. Unknown numbers are skipped, and any field not present stays
 * null.
 */
package com.zalratec.android.gms.people.protomodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

import java.util.ArrayList;

public final class BackUpDeviceContactInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        ArrayList list = null;
        Long l = null;
        Long l2 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 2:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    list = SafeParcelReader.createTypedList(parcel, readInt, ContactSourceInfoEntity.CREATOR);
                    break;
                case 4:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    l = SafeParcelReader.readLongObject(parcel, readInt);
                    break;
                case 6:
                    l2 = SafeParcelReader.readLongObject(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The locals are named out of order: str2 holds field 2 and goes first as the device id,
        // while str holds field 4 and becomes the label.
        return new BackUpDeviceContactInfoEntity(str2, list, str, l, l2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BackUpDeviceContactInfoEntity[i];
    }
}
