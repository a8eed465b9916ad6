package com.zalratec.android.gms.internal;

/**
 * Joins TokenAndUserCallback (tokens and user of a finished call) and ErrorListener and declares no methods of its own.
 */
public interface CombinedListener extends TokenAndUserCallback, ErrorListener {
}
