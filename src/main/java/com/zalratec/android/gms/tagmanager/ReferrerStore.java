package com.zalratec.android.gms.tagmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * The install referrer the app was given, kept in preferences, and the click referrers by
 * conversion id read from them; a referrer is a query string whose parts are its components.
 */
final class ReferrerStore {
    static final Map<String, String> referrerCache = new HashMap<String, String>();
    private static String installReferrer;

    static void saveReferrer(Context context, String referrer) {
        SharedPreferences.Editor editor = context.getSharedPreferences("gtm_install_referrer", 0).edit();
        editor.putString("referrer", referrer);
        editor.apply();
        installReferrer = referrer;
    }

    static String getInstallReferrer(Context context, String component) {
        if (installReferrer == null) {
            synchronized (ReferrerStore.class) {
                if (installReferrer == null) {
                    installReferrer = context.getSharedPreferences("gtm_install_referrer", 0).getString("referrer", "");
                }
            }
        }
        return extractComponent(installReferrer, component);
    }

    /** The whole referrer for a null component, else that component's value (null if absent). */
    static String extractComponent(String referrer, String component) {
        if (component == null) {
            return referrer.length() > 0 ? referrer : null;
        }
        return Uri.parse("http://hostname/?".concat(String.valueOf(referrer))).getQueryParameter(component);
    }
}
