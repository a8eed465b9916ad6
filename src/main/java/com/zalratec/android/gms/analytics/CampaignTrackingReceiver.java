package com.zalratec.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Keeps the campaign of the install referrer broadcast for the analytics hits; the preferences
 * are written off the main thread, and the broadcast finishes once they are.
 */
public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            return;
        }
        final String campaign = intent.getStringExtra("referrer");
        if (TextUtils.isEmpty(campaign)) {
            return;
        }
        final SharedPreferences preferences = context.getSharedPreferences("gaInstallData", Context.MODE_PRIVATE);
        final Runnable finisher = new PendingResultFinisher(this, goAsync());
        new Thread(new Runnable() {
            @Override
            public void run() {
                preferences.edit().putString("installCampaign", campaign).commit();
                finisher.run();
            }
        }).start();
    }
}
