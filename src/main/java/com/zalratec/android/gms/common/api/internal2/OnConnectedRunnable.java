/*
 * Posted by onConnected from other threads so that handleConnected runs on the handler looper.
 */
package com.zalratec.android.gms.common.api.internal2;

final class OnConnectedRunnable implements Runnable {

    private ClientConnection client;

    OnConnectedRunnable(ClientConnection client) {
        this.client = client;
    }

    @Override
    public final void run() {
        this.client.handleConnected();
    }
}
