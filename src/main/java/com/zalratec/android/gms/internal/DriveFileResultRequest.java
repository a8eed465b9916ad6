/*
 * Base for requests whose result is a DriveFileResult, so that each failure path yields a typed
 * result.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

abstract class DriveFileResultRequest extends DriveApiRequest {
    DriveFileResultRequest(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    /**
     * Pairs the failure status with a null file.
     */
    @Override
    public final Result zzb(Status status) {
        return new DriveFileResultImpl(status, null);
    }
}
