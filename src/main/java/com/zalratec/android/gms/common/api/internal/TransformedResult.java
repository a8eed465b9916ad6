/*
 * Declares one stage of a result chain: then adds a transform and returns the next stage, while
 * andFinally ends the chain with callbacks.
 */
package com.zalratec.android.gms.common.api.internal;

import android.support.annotation.NonNull;

public abstract class TransformedResult<R extends Result> {

    @NonNull
    public abstract <S extends Result> TransformedResult<S> then(@NonNull ResultTransform<? super R, ? extends S> transform);

    public abstract void andFinally(@NonNull ResultCallbacks<? super R> callbacks);
}
