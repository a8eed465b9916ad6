/*
 * Sends one analytics hit per execution. The tracker is chosen by the TRACKING_ID parameter
 * through trackerHolder. The screen name is read from the data layer on each run, and the hit's
 * fields are copied from the VALUE parameter.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.Context;

import com.zalratec.android.gms.analytics.Tracker;
import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;
import com.zalratec.android.gms.internal.ParamKey;

import java.util.HashMap;
import java.util.Map;

/**
 * A tag that sends an analytics hit for the TRACKING_ID: the fields of its VALUE map, with the
 * screen name from the data layer's "screenName".
 */
final class UniversalAnalyticsTag extends SideEffectMacro {
    private static final String ID = FunctionType.UNIVERSAL_ANALYTICS.toString();
    private static final String TRACKING_ID = ParamKey.TRACKING_ID.toString();
    private static final String VALUE = ParamKey.VALUE.toString();
    private final TrackerHolder trackerHolder;
    private final DataLayer dataLayer;

    public UniversalAnalyticsTag(Context context, DataLayer dataLayer) {
        // Passes the function id and the TRACKING_ID key up to SideEffectMacro.
        super(ID, TRACKING_ID);
        this.trackerHolder = new TrackerHolder(context);
        this.dataLayer = dataLayer;
    }

    @Override
    public final void execute(Map<String, ItemEntry> map) {
        Tracker tracker = this.trackerHolder.getTracker(ValueConverter.getString(map.get(TRACKING_ID)));
        Object screenName = this.dataLayer.get("screenName");
        // With no "screenName" in the data layer, the tracker is not touched and keeps whatever
        // screen name it already had.
        if (screenName != null) {
            tracker.setScreenName(screenName.toString());
        }
        HashMap<String, String> hit = new HashMap<String, String>();
        // A missing VALUE, or one that does not convert to a Map, leaves the hit empty. It is
        // still sent.
        Object fields = map.get(VALUE) == null ? null : ValueConverter.getObject(map.get(VALUE));
        if (fields instanceof Map) {
            for (Map.Entry<?, ?> field : ((Map<?, ?>) fields).entrySet()) {
                // Keys and values go through String.valueOf, so a null becomes "null". For
                // example, {"&t": "event"} yields the hit {"&t": "event"}.
                hit.put(String.valueOf(field.getKey()), String.valueOf(field.getValue()));
            }
        }
        tracker.send(hit);
    }
}
