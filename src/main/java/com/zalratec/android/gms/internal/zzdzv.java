package com.zalratec.android.gms.internal;

/**
 * Hashes of the data a listen already holds: the simple hash, whether a compound hash should be
 * sent, and the compound hash.
 */
public interface zzdzv {
    String zzbsi();

    boolean zzbsj();

    zzdzl zzbsk();
}
