package com.zalratec.android.gms.common.api.internal;

import com.zalratec.android.gms.common.api.internal.Status;

/**
 * Status-to-exception converter that delegates to zzb.zzz.
 */
public final class zzg implements zzdb {
    @Override
    public final Exception zzu(Status status) {
        return com.zalratec.android.gms.common.internal.zzb.zzz(status);
    }
}
