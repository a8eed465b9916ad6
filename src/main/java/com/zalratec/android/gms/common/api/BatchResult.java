package com.zalratec.android.gms.common.api;

import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

/** The result of a Batch: its status, over the pending results it waited for. */
public final class BatchResult implements Result {
    private final Status mStatus;
    private final PendingResult<?>[] zzfjq;

    BatchResult(Status status, PendingResult<?>[] pendingResults) {
        this.mStatus = status;
        this.zzfjq = pendingResults;
    }

    @Override
    public final Status getStatus() {
        return this.mStatus;
    }
}
