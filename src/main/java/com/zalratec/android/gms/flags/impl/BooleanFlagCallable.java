/*
 * Callable that reads one boolean from the given SharedPreferences, so that BooleanFlag can run
 * the read through CallableRunner and fall back on failure.
 */
package com.zalratec.android.gms.flags.impl;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

final class
        BooleanFlagCallable implements Callable<Boolean> {
    private SharedPreferences val$preferences;
    private Boolean           val$defaultValue;
    private String            val$key;

    BooleanFlagCallable(SharedPreferences sharedPreferences, String s, Boolean paramBoolean) {
        val$preferences = sharedPreferences;
        val$key = s;
        val$defaultValue = paramBoolean;
    }

    @Override
    public final Boolean call() throws Exception {
        // The default is unboxed here, so a null default makes call() throw NullPointerException.
        return Boolean.valueOf(val$preferences.getBoolean(val$key, val$defaultValue.booleanValue()));
    }
}
