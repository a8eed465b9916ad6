package com.zalratec.android.gms.internal;

/**
 * Where the client's background failures are reported.
 */
public interface ErrorSink {
    void report(String message, Throwable error);
}
