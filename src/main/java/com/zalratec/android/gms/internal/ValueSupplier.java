/*
 * Generic one-method source of a value, implemented by FlagValueProvider.
 */
package com.zalratec.android.gms.internal;

interface ValueSupplier<V> {
    V getValue();
}
