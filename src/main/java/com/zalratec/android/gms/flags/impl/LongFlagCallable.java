/*
 * Callable that reads one long from the given SharedPreferences, so that LongFlag can run the read
 * through CallableRunner and fall back on failure.
 */
package com.zalratec.android.gms.flags.impl;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

final class
        LongFlagCallable implements Callable<Long> {
    private SharedPreferences val$preferences;
    private Long              val$defaultValue;
    private String            val$key;

    LongFlagCallable(SharedPreferences sharedPreferences, String s, Long aLong) {
        val$preferences = sharedPreferences;
        val$key = s;
        val$defaultValue = aLong;
    }

    @Override
    public final Long call() throws Exception {
        // The default is unboxed with longValue, so a null default makes call() throw
        // NullPointerException.
        return Long.valueOf(val$preferences.getLong(val$key, val$defaultValue.longValue()));
    }
}
