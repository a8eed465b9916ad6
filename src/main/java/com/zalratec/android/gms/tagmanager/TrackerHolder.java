/*
 * Creates one analytics Tracker on first use and hands the same one back afterwards.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.Context;

import com.zalratec.android.gms.analytics.GoogleAnalytics;
import com.zalratec.android.gms.analytics.Tracker;

public final class TrackerHolder {
    private GoogleAnalytics analytics;
    private Context mContext;
    private Tracker tracker;

    public TrackerHolder(Context context) {
        this.mContext = context;
    }

    /**
     * Synchronized so that concurrent first calls create only one analytics instance and one
     * tracker.
     */
    private final synchronized void initTracker(String trackingId) {
        // Only the first call creates the tracker; trackingId is ignored after that, so
        // getTracker("B") after getTracker("A") returns the tracker for "A".
        if (this.analytics == null) {
            this.analytics = GoogleAnalytics.getInstance(this.mContext);
            this.analytics.setLogger(new GtmLogger());
            this.tracker = this.analytics.newTracker(trackingId);
        }
    }

    public final Tracker getTracker(String trackingId) {
        initTracker(trackingId);
        return this.tracker;
    }
}
