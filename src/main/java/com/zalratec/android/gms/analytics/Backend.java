package com.zalratec.android.gms.analytics;

/**
 * Submits hits: it starts each hit's session and hands the hit to each of its transports.
 */
public class Backend {

    public void dispatch(Hit hit) {
        if (hit.isFinished()) {
            throw new IllegalStateException("Measurement prototype can't be submitted");
        }
        if (hit.isInitialized()) {
            throw new IllegalStateException("Measurement can only be submitted once");
        }
        hit.startSession();
        for (Transport transport : hit.getTransports()) {
            transport.dispatch(hit);
        }
    }
}
