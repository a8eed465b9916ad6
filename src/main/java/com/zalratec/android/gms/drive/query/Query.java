/*
 * Holds the parts of a metadata query and writes them as one safe-parcel object, each part under
 * its own field id, for QueryCreator to read back. The filter and the sort order are nested
 * parcelables, the requested fields a string list, and the spaces a typed list.
 */
package com.zalratec.android.gms.drive.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.DriveSpace;
import com.zalratec.android.gms.drive.query.internal.CompoundFilter;
import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

import java.util.List;

/** A metadata query: its filter, page token, sort order, fields, spaces, as QueryCreator reads them. */
public final class Query extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Query> CREATOR = new QueryCreator();
    private final CompoundFilter filter;
    private final String pageToken;
    private final SortOrder sortOrder;
    private final List<String> requestedFields;
    private final boolean sharedWithMe;
    private final List<DriveSpace> spaces;
    private final boolean includeParents;

    /**
     * Package-private; it stores each argument as given, with no copies and no null checks.
     */
    Query(CompoundFilter filter, String pageToken, SortOrder sortOrder, List<String> requestedFields, boolean sharedWithMe, List<DriveSpace> spaces, boolean includeParents) {
        this.filter = filter;
        this.pageToken = pageToken;
        this.sortOrder = sortOrder;
        this.requestedFields = requestedFields;
        this.sharedWithMe = sharedWithMe;
        this.spaces = spaces;
        this.includeParents = includeParents;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids run 1, then 3 to 8, and id 2 is not written; the reader must use the same ids.
        SafeParcelWriter.writeParcelable(parcel, 1, filter, flags, false);
        SafeParcelWriter.writeString(parcel, 3, pageToken, false);
        // The write flags go on to the nested sort order, as they do to the filter.
        SafeParcelWriter.writeParcelable(parcel, 4, sortOrder, flags, false);
        SafeParcelWriter.writeStringList(parcel, 5, requestedFields, false);
        SafeParcelWriter.writeBoolean(parcel, 6, sharedWithMe);
        SafeParcelWriter.writeTypedList(parcel, 7, spaces, false);
        SafeParcelWriter.writeBoolean(parcel, 8, includeParents);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
