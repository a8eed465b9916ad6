/*
 * ExceptionConverter that delegates to StatusExceptions, producing a ResolvableApiException when
 * the status has a resolution and a plain ApiException otherwise.
 */
package com.zalratec.android.gms.common.internal;

import com.zalratec.android.gms.common.api.internal.ApiException;
import com.zalratec.android.gms.common.api.internal.Status;

final class DefaultExceptionConverter implements ExceptionConverter {
    DefaultExceptionConverter() {
    }

    @Override
    public final ApiException toException(Status status) {
        return StatusExceptions.toApiException(status);
    }
}
