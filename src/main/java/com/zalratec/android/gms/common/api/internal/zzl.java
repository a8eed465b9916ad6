package com.zalratec.android.gms.common.api.internal;

/**
 * Single-method callback that receives one boolean value.
 */
public interface zzl {
    void zzbe(boolean value);
}
