/*
 * Adapts android.util.LruCache to the Cache interface, with each entry's weight taken from a
 * caller-supplied Sizer. API 12 is the platform level that introduced LruCache.
 */
package com.zalratec.android.gms.tagmanager;

import android.annotation.TargetApi;
import android.util.LruCache;

@TargetApi(12)
final class LruCacheImpl<K, V> implements Cache<K, V> {
    private LruCache<K, V> cache;

    LruCacheImpl(int maxSize, Sizer<K, V> sizer) {
        // Capacity is maxSize, counted in whatever units sizer reports per entry.
        this.cache = new SizedLruCache(this, maxSize, sizer);
    }

    @Override
    public final V get(K key) {
        return this.cache.get(key);
    }

    @Override
    public final void put(K key, V value) {
        this.cache.put(key, value);
    }
}
