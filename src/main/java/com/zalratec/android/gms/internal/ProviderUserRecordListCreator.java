package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads a ProviderUserRecordList. Field id 2 is the ProviderUserRecord list, decoded with ProviderUserRecord.CREATOR.
 */
public final class ProviderUserRecordListCreator implements Parcelable.Creator {

    public ProviderUserRecordListCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList arraylist = null;
        while (parcel.dataPosition() < i) {
            int j = parcel.readInt();
            switch (0xffff & j) {
            case 2: // '\002'
                arraylist = SafeParcelReader.createTypedList(parcel, j, ProviderUserRecord.CREATOR);
                break;

            default:
                SafeParcelReader.skipUnknownField(parcel, j);
                break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        // If id 2 never appears the list stays null, and the ProviderUserRecordList constructor turns that into an
        // empty list.
        return new ProviderUserRecordList(arraylist);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ProviderUserRecordList[i];
    }
}
