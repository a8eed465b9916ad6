/*
 * Base for Drive calls whose only result is a Status.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

public abstract class DriveStatusRequest extends DriveApiRequest {
    public DriveStatusRequest(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    /**
     * Takes an Object, so anything other than a Status throws ClassCastException.
     */
    public final void setResult(Object obj) {
        super.setResult((Status) obj);
    }

    /**
     * On failure the result is the failing Status itself, with no wrapping.
     */
    @Override
    protected final Result zzb(Status status) {
        return status;
    }
}
