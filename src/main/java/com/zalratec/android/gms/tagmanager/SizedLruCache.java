/*
 * LruCache whose entry sizes come from a Sizer, so maxSize bounds the sum of those sizes. The
 * owner argument is accepted but ignored.
 */
package com.zalratec.android.gms.tagmanager;

import android.util.LruCache;

final class SizedLruCache<K, V> extends LruCache<K, V> {
    private Sizer<K, V> sizer;

    SizedLruCache(LruCacheImpl owner, int maxSize, Sizer<K, V> sizer) {
        super(maxSize);
        this.sizer = sizer;
    }

    @Override
    protected final int sizeOf(K key, V value) {
        return this.sizer.sizeOf(key, value);
    }
}
