/*
 * Base for Drive calls whose result is a DriveApi.PreferencesResult.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

abstract class TransferPreferencesRequest extends DriveApiRequest {
    public TransferPreferencesRequest(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    /**
     * On failure the result keeps the Status and has null preferences, the same shape that
     * TransferPreferencesCallback.onError delivers.
     */
    @Override
    protected final Result zzb(Status status) {
        return new TransferPreferencesResult(status, null);
    }
}
