package com.zalratec.android.gms.common.api.internal;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

/**
 * Turns a successful result into the next pending result; a failure status passes on as it is
 * unless onFailure maps it.
 */
public abstract class ResultTransform<R extends Result, S extends Result> {

    @Nullable
    @WorkerThread
    public abstract PendingResult<S> onSuccess(@NonNull R result);

    @NonNull
    public Status onFailure(@NonNull Status status) {
        return status;
    }
}
