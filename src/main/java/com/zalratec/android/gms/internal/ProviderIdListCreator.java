package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads a ProviderIdList: id 1 is an int and id 2 a string list.
 */
public final class ProviderIdListCreator implements Parcelable.Creator {

    public ProviderIdListCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int j = SafeParcelReader.validateObjectHeader(parcel);
        // An absent id 1 leaves 0 and an absent id 2 leaves the list null. ProviderIdList receives both as
        // they are.
        int i = 0;
        ArrayList<String> list = null;
        while (parcel.dataPosition() < j) {
            int k = parcel.readInt();
            switch (0xffff & k) {
            case 1: // '\001'
                i = SafeParcelReader.readInt(parcel, k);
                break;

            case 2: // '\002'
                list = SafeParcelReader.createStringList(parcel, k);
                break;

            default:
                SafeParcelReader.skipUnknownField(parcel, k);
                break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, j);
        return new ProviderIdList(i, list);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ProviderIdList[i];
    }
}
