package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Status;

/**
 * Provides an operation on the common service whose outcome is reported as a Status.
 */
public interface PendingOperation {

    /**
     * Runs the operation through the given client.
     */
    public PendingResult<Status> clearAll(GoogleApiClient googleApiClient);
}
