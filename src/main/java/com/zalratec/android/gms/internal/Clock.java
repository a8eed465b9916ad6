package com.zalratec.android.gms.internal;

/**
 * The time source for server values.
 */
public interface Clock {
    long millis();
}
