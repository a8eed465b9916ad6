/*
 * Receives an API call's outcome, either as a failure Status or as a finished result.
 */
package com.zalratec.android.gms.common.api.internal;

import com.zalratec.android.gms.common.api.internal.Status;

public interface ApiResultHolder<R> {
    void zzv(Status status);

    void setResult(R result);
}
