package com.zalratec.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's analytics: it makes trackers and takes the hits they send. No collection service is
 * reachable here, so hits are kept in order and written to the logger.
 */
public final class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Context context;
    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
    private Logger logger;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    public final void setLogger(Logger logger) {
        this.logger = logger;
    }

    public final Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    final synchronized void dispatch(Map<String, String> hit) {
        this.hits.add(hit);
        if (this.logger != null) {
            this.logger.verbose("Hit from " + this.context.getPackageName() + ": " + hit);
        }
    }
}
