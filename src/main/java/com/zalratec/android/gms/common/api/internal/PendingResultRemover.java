package com.zalratec.android.gms.common.api.internal;

/**
 * Removes the result passed to zzc from its PendingResultTracker tracking set.
 */
final class PendingResultRemover implements ResultConsumedListener {
    private PendingResultTracker zzfta;

    PendingResultRemover(PendingResultTracker apiPendingRequests) {
        this.zzfta = apiPendingRequests;
    }

    @Override
    public final void zzc(BasePendingResult<?> basePendingResult) {
        this.zzfta.zzfsy.remove(basePendingResult);
    }
}
