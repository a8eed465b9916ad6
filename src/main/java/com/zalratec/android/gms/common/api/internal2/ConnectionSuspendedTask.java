/*
 * Posted by ConnectedState.execute after a DeadObjectException; when run it calls
 * onConnectionSuspended(1) on the given ConnectedState, which switches the manager to failed and
 * informs its listener.
 */
package com.zalratec.android.gms.common.api.internal2;

final class ConnectionSuspendedTask extends StateTask {
    private ConnectedState disconnectedState;

    ConnectionSuspendedTask(ConnectedState disconnectedState, ConnectionState connectionState) {
        super(connectionState);
        this.disconnectedState = disconnectedState;
    }

    @Override
    public final void performAction() {
        this.disconnectedState.onConnectionSuspended(1);
    }
}
