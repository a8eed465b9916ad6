/*
 * Abstract base for Drive requests that answer with a metadata buffer; zzb turns a bare status
 * into a result with that status, no buffer and the complete flag false.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

abstract class MetadataBufferPendingResult extends DriveApiRequest {
    MetadataBufferPendingResult(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final Result zzb(Status status) {
        return new MetadataBufferResultImpl(status,null,false);
    }
}
