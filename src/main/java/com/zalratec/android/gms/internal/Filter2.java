/*
 * Predicate over T, with ACCEPT_ALL as a shared filter that passes everything.
 */
package com.zalratec.android.gms.internal;

public interface Filter2<T> {
    public static final Filter2<Object> ACCEPT_ALL = new AcceptAllFilter();

    boolean test(T t);
}
