/*
 * Converts a Status into an exception by handing it to StatusExceptions.toApiException;
 * GoogleApiSettingsBuilder creates one of these when no converter was set.
 */
package com.zalratec.android.gms.common.api.internal;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal2.StatusExceptionConverter;

/**
 * Status-to-exception converter that delegates to StatusExceptions.toApiException.
 */
public final class ApiExceptionConverter implements StatusExceptionConverter {
    @Override
    public final Exception createException(Status status) {
        return com.zalratec.android.gms.common.internal.StatusExceptions.toApiException(status);
    }
}
