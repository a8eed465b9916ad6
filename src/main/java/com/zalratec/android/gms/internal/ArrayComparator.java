package com.zalratec.android.gms.internal;

import java.util.Arrays;

/**
 * Equality and hashing of repeated message fields, where a null array equals an empty one.
 */
public final class ArrayComparator {
    public static final Object LAZY_INIT_LOCK = new Object();

    public static boolean equals(Object[] a, Object[] b) {
        return Arrays.equals(a == null || a.length == 0 ? null : a, b == null || b.length == 0 ? null : b);
    }

    public static int hashCode(Object[] a) {
        return a == null || a.length == 0 ? 0 : Arrays.hashCode(a);
    }
}
