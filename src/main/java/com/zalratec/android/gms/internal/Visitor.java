/*
 * Callback given a path, the value at that path and an accumulated result, returning the next
 * result.
 */
package com.zalratec.android.gms.internal;

public interface Visitor<T, R> {
    R visit(Path path, T t, R r);
}
