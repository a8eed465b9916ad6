/*
 * Callable that reads one int from the given SharedPreferences, so that IntegerFlag can run the
 * read through CallableRunner and fall back on failure.
 */
package com.zalratec.android.gms.flags.impl;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

final class
        IntegerFlagCallable implements Callable<Integer> {
    private SharedPreferences val$preferences;
    private Integer           val$defaultValue;
    private String            val$key;

    IntegerFlagCallable(SharedPreferences sharedPreferences, String s, Integer integer) {
        val$preferences = sharedPreferences;
        val$key = s;
        val$defaultValue = integer;
    }

    @Override
    public final Integer call() throws Exception {
        // The default is unboxed with intValue, so a null default makes call() throw
        // NullPointerException.
        return Integer.valueOf(val$preferences.getInt(val$key, val$defaultValue.intValue()));
    }
}
