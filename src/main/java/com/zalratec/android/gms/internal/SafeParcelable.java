package com.zalratec.android.gms.internal;

import android.os.Parcelable;

/**
 * Marker interface for safely parcelable objects.
 */
public interface SafeParcelable extends Parcelable {
    /**
     * Sentinel value to be written instead of a null string.
     */
    public static final String NULL = "SAFE_PARCELABLE_NULL_STRING";
}
