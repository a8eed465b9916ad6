/*
 * Callback for a load that reports either a typed result or an int failure code.
 */
package com.zalratec.android.gms.tagmanager;

interface LoadCallback<T> {
    void onFailure(int i);

    void onSuccess(T t);
}
