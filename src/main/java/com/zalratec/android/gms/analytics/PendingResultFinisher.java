/*
 * Runnable that finishes a broadcast receiver's pending result when run, telling the system the
 * asynchronous work is done; a null result is ignored.
 */
package com.zalratec.android.gms.analytics;

import android.content.BroadcastReceiver;

final class PendingResultFinisher implements Runnable {
    private BroadcastReceiver.PendingResult pendingResult;

    PendingResultFinisher(CampaignTrackingReceiver receiver, BroadcastReceiver.PendingResult result) {
        super();
        this.pendingResult = result;
    }

    @Override
    public final void run() {
        if(this.pendingResult != null) {
            this.pendingResult.finish();
        }
    }
}
