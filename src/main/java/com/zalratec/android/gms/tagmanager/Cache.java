/*
 * Minimal key-value store contract offering only get and put, with no removal or size operations.
 */
package com.zalratec.android.gms.tagmanager;

interface Cache<K, V> {
    V get(K k);

    void put(K k, V v);
}
