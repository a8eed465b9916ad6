package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.common.ConnectionResult;

/**
 * Posted by reportFailure to run onConnectionFailed on the handler thread, with the same
 * result.
 */
final class OnFailedRunnable implements Runnable {

    private ClientConnection client;
    private ConnectionResult result;

    OnFailedRunnable(ClientConnection client, ConnectionResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public final void run() {
        this.client.onConnectionFailed(this.result);
    }
}
