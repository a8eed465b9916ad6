package com.zalratec.android.gms.dynamic;

/**
 * Receives the delegate once it is ready.
 */
public interface OnDelegateCreatedListener<T extends LifecycleDelegate> {

    void zza(T delegate);
}
