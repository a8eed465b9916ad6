/*
 * Writes the list of sort fields under id 1 and the folders-first flag under id 2, for
 * SortOrderCreator to read back.
 */
package com.zalratec.android.gms.drive.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.query.internal.FieldWithSortOrder;
import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

import java.util.List;

/** The sort keys of a query, in order, and whether folders come first. */
public final class SortOrder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SortOrder> CREATOR = new SortOrderCreator();
    private final List<FieldWithSortOrder> sortFields;
    private final boolean sortFoldersFirst;

    /**
     * Package-private; the list is stored as given, so its order is the order in which the fields
     * are written to the parcel.
     */
    SortOrder(List<FieldWithSortOrder> sortFields, boolean sortFoldersFirst) {
        this.sortFields = sortFields;
        this.sortFoldersFirst = sortFoldersFirst;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, sortFields, false);
        SafeParcelWriter.writeBoolean(parcel, 2, sortFoldersFirst);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
