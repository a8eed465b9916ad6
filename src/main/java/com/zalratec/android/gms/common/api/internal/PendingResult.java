package com.zalratec.android.gms.common.api.internal;

import android.support.annotation.NonNull;

import java.util.concurrent.TimeUnit;

/**
 * A result still to come from an API call: wait for it, or have it delivered to a callback.
 */
public abstract class PendingResult<R extends Result> {

    /** Told the status once the result is set. */
    public interface StatusListener {

        void onComplete(Status status);
    }

    @NonNull
    public abstract R await();

    @NonNull
    public abstract R await(long time, @NonNull TimeUnit unit);

    public abstract void cancel();

    public abstract boolean isCanceled();

    public abstract void setResultCallback(@NonNull ResultCallback<? super R> callback);

    public abstract void setResultCallback(@NonNull ResultCallback<? super R> callback, long time, @NonNull TimeUnit unit);

    public abstract void addStatusListener(@NonNull StatusListener listener);

    @NonNull
    public abstract <S extends Result> TransformedResult<S> then(@NonNull ResultTransform<? super R, ? extends S> transform);
}
