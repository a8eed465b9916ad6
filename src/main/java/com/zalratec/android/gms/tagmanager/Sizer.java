/*
 * Measures the size one cache entry counts for, given its key and value.
 */
package com.zalratec.android.gms.tagmanager;

public interface Sizer<K, V> {
    int sizeOf(K k, V v);
}
