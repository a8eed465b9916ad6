/*
 * Per-thread boolean flag whose value starts as false on each thread.
 */
package com.zalratec.android.gms.common.api.internal;

final class TransformingThreadFlag extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        return Boolean.valueOf(false);
    }
}
