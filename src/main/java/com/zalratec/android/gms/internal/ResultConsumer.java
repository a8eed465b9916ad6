/*
 * One-value callback used to act on an OpenFileCallback once it is delivered.
 */
package com.zalratec.android.gms.internal;

interface ResultConsumer<T> {
    void accept(T t);
}
