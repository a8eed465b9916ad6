package com.zalratec.android.gms.ads.identifier;

import android.net.Uri;
import android.util.Log;

import java.util.Map;

/**
 * Reports advertising-id parameters. There is no ad endpoint on this machine, so the report, a
 * query string of the parameters, goes to the log.
 */
final class AdIdReporter {
    /** Returns the query string it reported. */
    final String zzc(Map<String, String> params) {
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        String query = builder.build().getEncodedQuery();
        Log.d("AdvertisingIdClient", "ad id report: " + query);
        return query;
    }
}
