package com.zalratec.android.gms.internal;

/**
 * Joins ResultCallback2 and ErrorListener and declares no methods of its own.
 */
public interface CombinedListener extends ResultCallback2, ErrorListener {
}
