package com.zalratec.android.gms.common.api.internal;

/**
 * Implemented by zzdm (drop from tracking set) and zzdn (unregister and unlink).
 */
interface zzdo {
    void zzc(zzs<?> basePendingResult);
}
