package com.zalratec.android.gms.ads.identifier;

import android.util.Log;

import java.util.Map;

/**
 * The advertising id's usage ping: with no ad service here, the ping's parameters are logged.
 */
final class zze {

    final void zzc(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            query.append(query.length() == 0 ? "?" : "&").append(param.getKey()).append('=').append(param.getValue());
        }
        Log.d("AdvertisingIdClient", "ping" + query);
    }
}
