/*
 * Reads an integer flag by running IntegerFlagCallable through CallableRunner. Any exception from
 * that run is logged with the tag FlagDataUtils, and the given default is returned instead.
 */
package com.zalratec.android.gms.flags.impl;

import android.content.SharedPreferences;
import android.util.Log;

import com.zalratec.android.gms.internal.CallableRunner;

public final class
        IntegerFlag extends FlagProvider<Integer> {

    public static Integer getIntegerFlag(SharedPreferences sharedPreferences, String key,
                                         Integer defaultValue) {
        try {
            return CallableRunner.run(
                    new IntegerFlagCallable(sharedPreferences, key, defaultValue));
        } catch (Exception e) {
            // A null message is appended as "null", while an empty one logs the prefix alone.
            Log.w("FlagDataUtils", String.valueOf(e.getMessage()).length() != 0 ?
                            "Flag value not available, returning default: ".concat(String.valueOf(
                                    e.getMessage())) :
                            new String("Flag value not available, returning default: "));
            return defaultValue;
        }
    }
}
