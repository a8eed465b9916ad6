/*
 * Pairs a field name with a sort direction, parcels them as id 1 (name) and id 2 (flag), and
 * formats both as text.
 */
package com.zalratec.android.gms.drive.query.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

import java.util.Locale;

public final class FieldWithSortOrder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FieldWithSortOrder> CREATOR = new FieldWithSortOrderCreator();
    private String fieldName;
    private boolean ascending;

    public FieldWithSortOrder(String fieldName, boolean ascending) {
        this.fieldName = fieldName;
        this.ascending = ascending;
    }

    @Override
    public final String toString() {
        // Example: name title with ascending true prints FieldWithSortOrder[title ASC], and false
        // prints DESC; Locale.US keeps the format independent of the device locale.
        return String.format(Locale.US, "FieldWithSortOrder[%s %s]", this.fieldName, this.ascending ? "ASC" : "DESC");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids must match the cases in FieldWithSortOrderCreator.
        SafeParcelWriter.writeString(parcel, 1, this.fieldName, false);
        SafeParcelWriter.writeBoolean(parcel, 2, this.ascending);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
