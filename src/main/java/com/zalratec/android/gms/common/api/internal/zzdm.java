package com.zalratec.android.gms.common.api.internal;

/**
 * Removes the result passed to zzc from its zzdl tracking set.
 */
final class zzdm implements zzdo {
    private zzdl zzfta;

    zzdm(zzdl apiPendingRequests) {
        this.zzfta = apiPendingRequests;
    }

    @Override
    public final void zzc(zzs<?> basePendingResult) {
        this.zzfta.zzfsy.remove(basePendingResult);
    }
}
