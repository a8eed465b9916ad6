/*
 * Posted by ConnectedState.connect; when run it calls onConnected(null) on the listener of the
 * manager held by the given ConnectedState, so no connection bundle is delivered.
 */
package com.zalratec.android.gms.common.api.internal2;

final class ConnectedTask extends StateTask {
    private ConnectedState disconnectedState;

    ConnectedTask(ConnectedState disconnectedState, ConnectionState connectionState) {
        super(connectionState);
        this.disconnectedState = disconnectedState;
    }

    @Override
    public final void performAction() {
        this.disconnectedState.client.listener.onConnected(null);
    }
}
