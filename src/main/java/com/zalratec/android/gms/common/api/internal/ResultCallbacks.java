package com.zalratec.android.gms.common.api.internal;

import android.support.annotation.NonNull;

/**
 * Splits a result into onSuccess and onFailure; a failed result is released after onFailure.
 */
public abstract class ResultCallbacks<R extends Result> implements ResultCallback<R> {

    @Override
    public final void onResult(@NonNull R result) {
        Status status = result.getStatus();
        if (status.isSuccess()) {
            onSuccess(result);
            return;
        }
        onFailure(status);
        BasePendingResult.zzd(result);
    }

    public abstract void onSuccess(@NonNull R result);

    public abstract void onFailure(@NonNull Status status);
}
