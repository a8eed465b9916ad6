/*
 * A pending result built directly from a Status: zzb returns the Status it is given unchanged, so
 * a result created from a status is that same status object.
 */
package com.zalratec.android.gms.common.api.internal2;

import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal.BasePendingResult;

/**
 * Uses the given {@link Status} itself as the {@link Result}.
 */
public final class StatusResultAdapter extends BasePendingResult {
    @Deprecated
    public StatusResultAdapter(Looper looper) {
        super(looper);
    }

    public StatusResultAdapter(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    protected final Result zzb(Status status) {
        return status;
    }
}
