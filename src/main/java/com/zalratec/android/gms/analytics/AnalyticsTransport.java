/*
 * Turns a Hit into a flat map of parameters and hands it to GoogleAnalytics for the environment's
 * context. Each field group is optional. The general fields supply the client and user ids. The
 * screen, event and exception groups each set the hit type &t only when their key field is
 * non-empty. Because they run in that order, a later group's &t overwrites an earlier one: a hit
 * with both a screen name and an event action is sent as an event.
 */
package com.zalratec.android.gms.analytics;

import android.net.Uri;
import android.text.TextUtils;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.android.gms.internal.AnalyticsEnvironment;
import com.zalratec.android.gms.internal.EventFields;
import com.zalratec.android.gms.internal.ExceptionFields;
import com.zalratec.android.gms.internal.HitFields;
import com.zalratec.android.gms.internal.ScreenViewFields;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends hits for one collection URL through the app's analytics: each hit's client, event,
 * screen and exception fields become the parameters of one hit.
 */
final class AnalyticsTransport implements Transport {
    private final AnalyticsEnvironment environment;
    private final Uri uri;

    AnalyticsTransport(AnalyticsEnvironment environment, String url) {
        Preconditions.checkNotEmpty(url);
        this.environment = environment;
        // Parsed once here. AnalyticsHitFactory compares this Uri to find a transport with the
        // same URL.
        this.uri = zzcy(url);
    }

    static Uri zzcy(String url) {
        Preconditions.checkNotEmpty(url);
        return Uri.parse(url);
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final void dispatch(Hit hit) {
        Map<String, String> params = new HashMap<String, String>();
        HitFields general = hit.getDataType(HitFields.class);
        if (general != null) {
            put(params, "&cid", general.zzvo());
            put(params, "&uid", general.getUserId());
        }
        ScreenViewFields screen = hit.getDataType(ScreenViewFields.class);
        // A screen group without a name adds nothing, and the hit is not typed as a screen view.
        if (screen != null && put(params, "&cd", screen.zzvu())) {
            params.put("&t", "screenview");
        }
        EventFields event = hit.getDataType(EventFields.class);
        if (event != null && put(params, "&ea", event.getAction())) {
            params.put("&t", "event");
            put(params, "&ec", event.getCategory());
            put(params, "&el", event.getLabel());
            // &ev is written whenever an action is present, even when the value is 0.
            params.put("&ev", Long.toString(event.getValue()));
        }
        ExceptionFields exception = hit.getDataType(ExceptionFields.class);
        if (exception != null && put(params, "&exd", exception.zzdou)) {
            params.put("&t", "exception");
            // The boolean flag is sent as "1" or "0".
            params.put("&exf", exception.zzdov ? "1" : "0");
        }
        GoogleAnalytics.getInstance(this.environment.getContext()).dispatch(params);
    }

    /**
     * TextUtils.isEmpty counts null as empty, so null and "" values both leave the map untouched
     * and return false.
     */
    private static boolean put(Map<String, String> params, String name, String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        params.put(name, value);
        return true;
    }
}
