/*
 * ResultConverter that ignores the Result and returns null, for Void tasks.
 */
package com.zalratec.android.gms.common.internal;

import com.zalratec.android.gms.common.api.internal.Result;

final class VoidConverter<R extends Result> implements ResultConverter<R, Void> {
    VoidConverter() {
    }

    @Override
    public final Void convert(R result) {
        return null;
    }
}
