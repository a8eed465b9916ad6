package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.ApiMethodImpl;

/**
 * Base class for the pending calls made through ServiceClient.
 */
abstract class ApiRequest<R extends Result> extends ApiMethodImpl<R, ServiceClient> {
    public ApiRequest(GoogleApiClient googleApiClient) {
        // Every request of this type is bound to CommonApi.API.
        super(CommonApi.API, googleApiClient);
    }
}
