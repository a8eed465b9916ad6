/*
 * Posted by `DisconnectRequestListener`, it disconnects the client of the `ClientConnection` held
 * by that listener.
 */
package com.zalratec.android.gms.common.api.internal2;

final class DisconnectRunnable implements Runnable {
    DisconnectRunnable(DisconnectRequestListener disconnectListener) {
        listener = disconnectListener;
    }

    @Override
    public final void run() {
        listener.connectionRecord.client.disconnect();
    }

    private DisconnectRequestListener listener;
}
