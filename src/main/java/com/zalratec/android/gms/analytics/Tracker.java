/*
 * Copies the caller's parameters, then adds this tracker's tracking id, the shared client id and,
 * when set and non-empty, the screen name under "&cd". The result is queued through
 * GoogleAnalytics.dispatch.
 */
package com.zalratec.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends hits for one tracking id, each with the current screen name and the installation's
 * client id.
 */
public final class Tracker {
    private final GoogleAnalytics analytics;
    private final String trackingId;
    private String screenName;

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        this.trackingId = trackingId;
    }

    public final void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public final void send(Map<String, String> params) {
        // Copying leaves the caller's map unchanged. The puts below override any "&tid", "&cid" or
        // "&cd" the caller supplied.
        Map<String, String> hit = new HashMap<String, String>(params);
        hit.put("&tid", this.trackingId);
        hit.put("&cid", this.analytics.getClientId());
        if (this.screenName != null && !this.screenName.isEmpty()) {
            hit.put("&cd", this.screenName);
        }
        this.analytics.dispatch(hit);
    }
}
