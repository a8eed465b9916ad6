/*
 * Rebuilds a FieldWithSortOrder from a safe parcel, where id 1 is the name string and id 2 the
 * ascending flag, as FieldWithSortOrder.writeToParcel writes them.
 */
package com.zalratec.android.gms.drive.query.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

public final class FieldWithSortOrderCreator implements Parcelable.Creator<FieldWithSortOrder> {
    @Override
    public final FieldWithSortOrder createFromParcel(Parcel parcel) {
        String newName;
        boolean newAscending;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean ascending = false;
        String fieldName = null;
        // Each case sets both new values, copying the untouched one from the current locals, and
        // the pair is committed after the switch, so a repeated id keeps its last value.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (0xffff & readInt) {
                case 1:
                    newAscending = ascending;
                    newName = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    String prevName = fieldName;
                    newAscending = SafeParcelReader.readBoolean(parcel, readInt);
                    newName = prevName;
                    break;
                default:
                    // Unknown ids are skipped and leave both values unchanged.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    newName = fieldName;
                    newAscending = ascending;
                    break;
            }
            fieldName = newName;
            ascending = newAscending;
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // A missing name stays null and a missing flag stays false, which toString shows as DESC.
        return new FieldWithSortOrder(fieldName, ascending);
    }

    @Override
    public final FieldWithSortOrder[] newArray(int i) {
        return new FieldWithSortOrder[i];
    }
}
