/*
 * Base for Plus operations whose only result is a Status. zzb returns the given Status itself as
 * the Result, so subclasses supply only doExecute.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.plus.Plus;

abstract class PlusStatusOperation extends Plus.ApiMethod {
    PlusStatusOperation(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final Result zzb(Status status) {
        return status;
    }
}
