/*
 * Runnable that finishConnecting hands to the executor so GoogleApiAvailability.prewarm runs with
 * the connecting state's context there rather than inside finishConnecting.
 */
package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.common.GoogleApiAvailability;

final class PlayServicesCheckTask implements Runnable {
    private ConnectingState connecting;

    PlayServicesCheckTask(ConnectingState connecting) {
        this.connecting = connecting;
    }

    @Override
    public final void run() {
        GoogleApiAvailability.prewarm(connecting.mContext);
    }
}
