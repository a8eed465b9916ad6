/*
 * Reads a boolean flag from SharedPreferences by running BooleanFlagCallable through
 * CallableRunner, and returns the given default whenever that run throws.
 */
package com.zalratec.android.gms.flags.impl;

import android.content.SharedPreferences;
import android.util.Log;

import com.zalratec.android.gms.internal.CallableRunner;

/**
 * A flag representing a Boolean configuration value.
 */
public final class
        BooleanFlag extends FlagProvider<Boolean> {

    /**
     * 读取 Boolean flag，读取失败时返回默认值
     */
    public static Boolean getBooleanFlag(SharedPreferences sharedPreferences, String key,
                                         Boolean defaultValue) {
        try {
            return CallableRunner.run(
                    new BooleanFlagCallable(sharedPreferences, key, defaultValue));
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null", which is appended, so only
            // an empty message logs the bare prefix.
            Log.w("FlagDataUtils", String.valueOf(e.getMessage()).length() != 0 ? "Flag value not available, returning default: ".concat(String.valueOf(
                    e.getMessage())) : new String("Flag value not available, returning default: "));
            return defaultValue;
        }
    }
}
