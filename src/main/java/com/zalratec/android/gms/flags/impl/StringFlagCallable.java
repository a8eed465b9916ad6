/*
 * Callable that reads one string from the given SharedPreferences, for StringFlag to run through
 * CallableRunner.
 */
package com.zalratec.android.gms.flags.impl;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

final class
        StringFlagCallable implements Callable<String> {
    private SharedPreferences val$preferences;
    private String            val$defaultValue;
    private String            val$key;

    StringFlagCallable(SharedPreferences val$preferences, String s, String defaultValue) {
        this.val$preferences = val$preferences;
        val$key = s;
        this.val$defaultValue = defaultValue;
    }

    @Override
    public final String call() throws Exception {
        // No unboxing happens here, so a null default is passed straight through and returned when
        // the key is absent.
        return val$preferences.getString(val$key, val$defaultValue);
    }
}
