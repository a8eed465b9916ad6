/*
 * Contract for a raisable notification: fire delivers it, and toString gives the text used when
 * logging.
 */
package com.zalratec.android.gms.internal;

public interface Event {
    void fire();

    @Override
    String toString();
}
