/*
 * Returns a new DefaultStreamSource on each create call, typed as StreamSource.
 */
package com.zalratec.android.gms.internal;

public final class StreamSourceFactory {
    public static StreamSource create() {
        return new DefaultStreamSource();
    }
}
