/*
 * Watches DataLayer changes for a page URL and saves the value of its "referrer" query parameter
 * through ReferrerStore.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

final class ReferrerListener implements DataLayer.Listener {
    private final Context appContext;

    public ReferrerListener(Context context) {
        this.appContext = context;
    }

    @Override
    public final void onChanged(Map<String, Object> map) {
        String value;
        Object url = map.get("gtm.url");
        // A top-level "gtm.url" entry takes priority; only when it is missing is "url" read from a
        // nested "gtm" map.
        if (url == null) {
            Object gtm = map.get("gtm");
            if (gtm != null && (gtm instanceof Map)) {
                url = ((Map) gtm).get("url");
            }
        }
        // A URL that is missing or not a String ends the handling and nothing is saved.
        if (url != null && (url instanceof String)) {
            value = (String) url;
        } else {
            return;
        }
        // A URL with no referrer parameter gives null, so nothing is stored and any earlier saved
        // referrer is kept.
        value = Uri.parse(value).getQueryParameter("referrer");
        if (value != null) {
            ReferrerStore.saveReferrer(this.appContext, value);
        }
    }
}
