package com.zalratec.android.gms.common.api.internal;

import android.support.annotation.NonNull;

/**
 * A failed API call whose status carries a resolution the user can start.
 */
public class ResolvableApiException extends ApiException {

    public ResolvableApiException(@NonNull Status status) {
        super(status);
    }
}
