/*
 * Callback interface that receives a single boolean through zzbe.
 */
package com.zalratec.android.gms.common.api.internal;

public interface BooleanCallback {
    void zzbe(boolean value);
}
