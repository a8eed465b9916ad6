package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads a zzdwj. Field id 2 is the zzdwh list, decoded with zzdwh.CREATOR.
 */
public final class zzdwk implements Parcelable.Creator {

    public zzdwk() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList arraylist = null;
        while (parcel.dataPosition() < i) {
            int j = parcel.readInt();
            switch (0xffff & j) {
            case 2: // '\002'
                arraylist = SafeParcelReader.createTypedList(parcel, j, zzdwh.CREATOR);
                break;

            default:
                SafeParcelReader.skipUnknownField(parcel, j);
                break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        // If id 2 never appears the list stays null, and the zzdwj constructor turns that into an
        // empty list.
        return new zzdwj(arraylist);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzdwj[i];
    }
}
