/*
 * Casts the client to ServiceClient, takes its CommonService and calls zza with a
 * StatusResultCallback2, so the code the service reports completes this request.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;

final class ClearRequest extends StatusApiRequest {
    ClearRequest(ClearOperation operation, GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    /**
     * The result reaches this request through the callback, not through a return value.
     */
    @Override
    protected final void zza(Api.AnyClient client) throws RemoteException {
        ((CommonService) ((ServiceClient) client).getService())
                .zza(new StatusResultCallback2(this));
    }
}
