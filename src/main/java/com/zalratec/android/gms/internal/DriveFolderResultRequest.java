/*
 * Base for requests whose result is a DriveFolderResult, so that each failure path yields a typed
 * result.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

abstract class DriveFolderResultRequest extends DriveApiRequest {
    DriveFolderResultRequest(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    /**
     * Pairs the failure status with a null folder.
     */
    @Override
    public final Result zzb(Status status) {
        return new DriveFolderResultImpl(status, null);
    }
}
