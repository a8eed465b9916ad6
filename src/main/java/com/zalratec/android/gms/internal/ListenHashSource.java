package com.zalratec.android.gms.internal;

/**
 * Hashes of the data a listen already holds: the simple hash, whether a compound hash should be
 * sent, and the compound hash.
 */
public interface ListenHashSource {
    String zzbsi();

    boolean zzbsj();

    CompoundHash zzbsk();
}
