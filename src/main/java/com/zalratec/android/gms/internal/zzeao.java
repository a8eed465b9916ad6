package com.zalratec.android.gms.internal;

/**
 * Result of one request on a persistent connection: status "ok" or an error code, and a message.
 */
public interface zzeao {
    void zzbd(String status, String message);
}
