package com.zalratec.android.gms.internal;

import android.os.Parcel;

import com.zalratec.android.gms.drive.query.Query;

/**
 * The request the service reads for DriveService.query; fields from field id 2 on, in constructor order.
 */
public final class QueryChildrenRequest extends AbstractSafeParcelable {
    final Query query;

    public QueryChildrenRequest(Query query) {
        this.query = query;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeParcelable(out, 2, this.query, flags, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
