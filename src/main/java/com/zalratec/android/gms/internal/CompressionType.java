/*
 * Maps a string to GZIP ignoring case; any other value, including null, gives NONE.
 */
package com.zalratec.android.gms.internal;

public enum CompressionType {
    NONE,
    GZIP;

    public static CompressionType fromString(String str) {
        return "GZIP".equalsIgnoreCase(str) ? GZIP : NONE;
    }
}
