/*
 * Callback that receives the Status of a failed operation, passed as a non-null value.
 */
package com.zalratec.android.gms.internal;

import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.api.internal.Status;

public interface ErrorListener {
    void onError(@NonNull Status status);
}
