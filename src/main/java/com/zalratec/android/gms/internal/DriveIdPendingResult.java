/*
 * Abstract base for Drive API requests that answer with a drive id; zzb turns a bare status into a
 * result holding that status and a null id.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

abstract class DriveIdPendingResult extends DriveApiRequest {

    DriveIdPendingResult(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final Result zzb(Status status) {
        return new DriveIdResultImpl(status,null);
    }
}
