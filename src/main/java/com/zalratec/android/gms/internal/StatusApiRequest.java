/*
 * Base for requests on the common API whose result is just a Status: zzb returns the status it
 * receives as the Result, and construction binds the request to CommonApi.API through ApiRequest.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

/**
 * Base class for PendingResult implementations that only report a status.
 */
abstract class StatusApiRequest extends ApiRequest {
    public StatusApiRequest(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final Result zzb(Status status) {
        return status;
    }
}
