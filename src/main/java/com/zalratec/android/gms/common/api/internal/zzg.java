package com.zalratec.android.gms.common.api.internal;

import com.zalratec.android.gms.common.api.internal.Status;

/**
 * Status-to-exception converter that delegates to StatusExceptions.toApiException.
 */
public final class zzg implements zzdb {
    @Override
    public final Exception zzu(Status status) {
        return com.zalratec.android.gms.common.internal.StatusExceptions.toApiException(status);
    }
}
