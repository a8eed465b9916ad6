/*
 * Builds a ClearRequest for the given client and hands it to the client's execute, returning the
 * PendingResult<Status> that the request later completes.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Status;

/**
 * Implementation of {@link PendingOperation}.
 */
public final class ClearOperation implements PendingOperation {
    @Override
    public final PendingResult<Status> clearAll(GoogleApiClient googleApiClient) {
        return googleApiClient.execute(new ClearRequest(this, googleApiClient));
    }
}
