/*
 * A ConfigFlag built with all three constructor values null. Both conversion methods throw
 * NoSuchMethodError, so it cannot produce a value.
 */
package com.zalratec.android.gms.internal;

import android.content.SharedPreferences;

final class UnsetFlag extends ConfigFlag<Object> {
    protected UnsetFlag() {
        super(null, null, null);
    }

    @Override
    public final Object fromString(String str) {
        throw new NoSuchMethodError();
    }

    @Override
    public final Object fromSharedPreferences(SharedPreferences sharedPreferences) {
        throw new NoSuchMethodError();
    }
}
