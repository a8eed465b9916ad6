package com.zalratec.android.gms.internal;

/**
 * The platform context a connection and its repos run in.
 */
public interface ConnectionHandle {
    void stop();
}
