/*
 * Posted by onConnectionSuspended from other threads so that handleSuspended runs on the handler
 * looper.
 */
package com.zalratec.android.gms.common.api.internal2;

final class OnSuspendedRunnable implements Runnable {

    private ClientConnection client;

    OnSuspendedRunnable(ClientConnection client) {
        this.client = client;
    }

    @Override
    public final void run() {
        this.client.handleSuspended();
    }
}
