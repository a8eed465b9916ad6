package com.zalratec.android.gms.internal;

/**
 * Adds no fields or constructors; only its type sets it apart from other RequestError errors.
 */
@SuppressWarnings("serial")
public final class TimeoutError extends RequestError {
}
