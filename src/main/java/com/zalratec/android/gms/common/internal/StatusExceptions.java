/*
 * Maps a Status to an exception: ResolvableApiException when the status has a resolution, plain
 * ApiException otherwise.
 */
package com.zalratec.android.gms.common.internal;

import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.api.internal.ApiException;
import com.zalratec.android.gms.common.api.internal.ResolvableApiException;
import com.zalratec.android.gms.common.api.internal.Status;

public final class StatusExceptions {
    @NonNull
    public static ApiException toApiException(@NonNull Status status) {
        // A ResolvableApiException is also an ApiException, so callers can catch either.
        if (status.hasResolution()) {
            return new ResolvableApiException(status);
        }
        return new ApiException(status);
    }
}
