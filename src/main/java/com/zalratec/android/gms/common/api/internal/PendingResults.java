package com.zalratec.android.gms.common.api.internal;

import android.os.Looper;

import com.zalratec.android.gms.common.api.internal2.StatusResultAdapter;

/**
 * Pending results that are already complete.
 */
public final class PendingResults {

    private PendingResults() {
    }

    /** A pending status that holds the given status from the start. */
    @SuppressWarnings("unchecked")
    public static PendingResult<Status> immediatePendingResult(Status status) {
        StatusResultAdapter result = new StatusResultAdapter(Looper.getMainLooper());
        result.setResult(status);
        return result;
    }
}
