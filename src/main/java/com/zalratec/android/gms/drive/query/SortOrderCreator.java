/*
 * Rebuilds a SortOrder from a safe parcel, where id 1 is a typed list of FieldWithSortOrder
 * entries, id 2 is a boolean, and other ids are skipped.
 */
package com.zalratec.android.gms.drive.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.query.internal.FieldWithSortOrder;
import com.zalratec.android.gms.internal.SafeParcelReader;

import java.util.ArrayList;

public final class SortOrderCreator implements Parcelable.Creator<SortOrder> {
    @Override
    public final SortOrder createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList arrayList = null;
        boolean z = false;
        // An absent id 1 leaves the list null and an absent id 2 leaves the flag false; a repeated
        // id keeps its last value.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (0xffff & readInt) {
                case 1:
                    arrayList = SafeParcelReader.createTypedList(parcel, readInt, FieldWithSortOrder.CREATOR);
                    break;
                case 2:
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The list goes first and the flag second, matching the SortOrder constructor's parameter
        // order.
        return new SortOrder(arrayList, z);
    }

    @Override
    public final SortOrder[] newArray(int i) {
        return new SortOrder[i];
    }
}
