/*
 * Immutable pair of a result object and a validity flag. The constructor accepts any object with
 * either flag value.
 */
package com.zalratec.android.gms.tagmanager;

final class ResultHolder<T> {
    private final T object;
    private final boolean valid;

    ResultHolder(T object, boolean valid) {
        this.object = object;
        this.valid = valid;
    }

    public final T getObject() {
        return this.object;
    }

    public final boolean isValid() {
        return this.valid;
    }
}
