package com.zalratec.android.gms.common.internal;

/**
 * Told when the user signs out and a client must disconnect.
 */
public interface ClientCallbacks {

    void onDisconnectRequested();
}
