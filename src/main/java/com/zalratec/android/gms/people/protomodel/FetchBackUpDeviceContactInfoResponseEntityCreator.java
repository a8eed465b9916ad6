/*
 * Reads a FetchBackUpDeviceContactInfoResponseEntity from a safe-parcel stream. Its one known
 * field, number 2, is a typed list decoded entry by entry through
 * BackUpDeviceContactInfoEntity.CREATOR, so each entry's nested contact-source list is read in
 * turn. Any other field number is skipped.
 */
package com.zalratec.android.gms.people.protomodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

import java.util.ArrayList;

public final class FetchBackUpDeviceContactInfoResponseEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 2:
                    arrayList = SafeParcelReader.createTypedList(parcel, readInt, BackUpDeviceContactInfoEntity.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // If field 2 never appears, the response is built with a null list rather than an empty
        // one.
        return new FetchBackUpDeviceContactInfoResponseEntity(arrayList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FetchBackUpDeviceContactInfoResponseEntity[i];
    }
}
