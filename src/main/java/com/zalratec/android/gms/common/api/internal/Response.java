package com.zalratec.android.gms.common.api.internal;

import android.support.annotation.NonNull;

/**
 * Holds the result of a call, for tasks whose value wraps that result.
 */
public class Response<T extends Result> {
    private T mResult;

    public Response() {
    }

    @NonNull
    protected T getResult() {
        return this.mResult;
    }

    public void setResult(@NonNull T result) {
        this.mResult = result;
    }
}
