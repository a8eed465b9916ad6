package com.zalratec.android.gms.common.api.internal;

/**
 * Implemented by PendingResultRemover (drop from tracking set) and BinderDeathCleanup (unregister and unlink).
 */
interface ResultConsumedListener {
    void zzc(BasePendingResult<?> basePendingResult);
}
