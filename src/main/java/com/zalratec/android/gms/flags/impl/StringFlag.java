/*
 * Reads a string flag by running StringFlagCallable through CallableRunner. Any exception from
 * that run is logged with the tag FlagDataUtils, and the given default is returned instead.
 */
package com.zalratec.android.gms.flags.impl;

import android.content.SharedPreferences;
import android.util.Log;

import com.zalratec.android.gms.internal.CallableRunner;

/**
 * 表示String类型的configuration flag.
 */

public final class
        StringFlag extends FlagProvider<String> {

    /**
     * 读取 String flag，读取失败时返回默认值
     */
    public static String getStringFlag(SharedPreferences sharedPreferences, String key,
                                       String defaultValue) {
        try {
            return CallableRunner.run(new StringFlagCallable(sharedPreferences, key, defaultValue));
        } catch (Exception e) {
            // A null message is appended as "null", while an empty one logs the prefix alone.
            Log.w("FlagDataUtils", String.valueOf(e.getMessage()).length() != 0 ? "Flag value not available, returning default: ".concat(String.valueOf(
                    e.getMessage())) : new String("Flag value not available, returning default: "));
            return defaultValue;
        }
    }
}
