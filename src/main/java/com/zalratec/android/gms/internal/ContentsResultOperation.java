/*
 * Base for Drive requests whose result carries contents; zzb wraps any status it is given in a
 * contents result.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

abstract class ContentsResultOperation extends DriveApiRequest {
    ContentsResultOperation(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final Result zzb(Status status) {
        // The contents are null because only a status is available here.
        return new DriveContentsResultImpl(status, null);
    }
}
