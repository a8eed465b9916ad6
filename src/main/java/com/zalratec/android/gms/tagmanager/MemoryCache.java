package com.zalratec.android.gms.tagmanager;

final class MemoryCache<K, V> {
    private Sizer<K, V> sizer = new UnitSizer(this);

    public MemoryCache() {
    }

    /**
     * Builds a SizedLruCache with capacity max_size, with entries measured by the given sizer.
     */
    public static Cache create(int max_size, Sizer sizer) {
        return new LruCacheImpl(max_size, sizer);
    }
}
