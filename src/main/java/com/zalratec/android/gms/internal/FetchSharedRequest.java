package com.zalratec.android.gms.internal;

import android.os.Parcel;

/**
 * The request the service reads for DriveService.fetchSharedResource; fields from field id 2 on, in constructor order.
 * The client sends it with no fields.
 */
public final class FetchSharedRequest extends AbstractSafeParcelable {

    public FetchSharedRequest() {
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
