/*
 * Common base for people-loading operations. zzb wraps a Status in a PeopleLoadResult, so each
 * subclass supplies only doExecute.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.plus.Plus;

abstract class PeopleLoadOperation extends Plus.ApiMethod {
    PeopleLoadOperation(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final Result zzb(Status status) {
        return new PeopleLoadResult(this, status);
    }
}
