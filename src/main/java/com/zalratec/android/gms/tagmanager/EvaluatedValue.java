package com.zalratec.android.gms.tagmanager;

/**
 * A result of evaluation, with whether it may be cached (it depends on nothing that changes).
 */
final class EvaluatedValue<T> {
    private final T object;
    private final boolean cacheable;

    EvaluatedValue(T object, boolean cacheable) {
        this.object = object;
        this.cacheable = cacheable;
    }

    public final T getObject() {
        return this.object;
    }

    public final boolean isCacheable() {
        return this.cacheable;
    }
}
