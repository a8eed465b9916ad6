package com.zalratec.android.gms.common.api.internal;

import android.os.Looper;

/**
 * Pending results that are already complete.
 */
public final class PendingResults {

    private PendingResults() {
    }

    /** A pending status that holds the given status from the start. */
    public static PendingResult<Status> immediatePendingResult(Status status) {
        zzs<Status> result = new zzs<Status>(Looper.getMainLooper()) {
            @Override
            protected Status zzb(Status failure) {
                return failure;
            }
        };
        result.setResult(status);
        return result;
    }
}
