package com.zalratec.android.gms.internal;

/**
 * Owns an error-reporting scheduler.
 */
public interface ErrorReportingOwner {
}
