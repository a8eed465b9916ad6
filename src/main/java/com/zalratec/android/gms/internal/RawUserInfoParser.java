package com.zalratec.android.gms.internal;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Reads the raw user info a provider returned, a JSON object, into a map.
 */
public final class RawUserInfoParser {
    private RawUserInfoParser() {
    }

    public static Map<String, Object> zzoo(String json) {
        return new Gson().fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
    }
}
