/*
 * Turns a disconnect request into a `DisconnectRunnable` posted to the manager's handler. The
 * disconnect then runs on that handler's thread rather than on the thread that made the request.
 */
package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.common.internal.ClientCallbacks;

final class DisconnectRequestListener implements ClientCallbacks {
    DisconnectRequestListener(ClientConnection connection) {
        this.connectionRecord = connection;
    }

    @Override
    public final void onDisconnectRequested() {
        connectionRecord.manager.mHandler.post(new DisconnectRunnable(this));
    }

    /**
     * Package-visible so that `DisconnectRunnable` can reach the client through this listener.
     */
    final ClientConnection connectionRecord;
}
