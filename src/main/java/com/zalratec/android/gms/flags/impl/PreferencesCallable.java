/*
 * Callable that opens the SharedPreferences file named google_sdk_flags in private mode (0), so
 * that FlagPreferences can create it through CallableRunner.
 */
package com.zalratec.android.gms.flags.impl;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;

final class
        PreferencesCallable implements Callable<SharedPreferences> {
    private Context val$context;

    PreferencesCallable(Context paramContext) {
        val$context = paramContext;
    }

    @Override
    public final SharedPreferences call() throws Exception {
        return val$context.getSharedPreferences("google_sdk_flags", 0);
    }
}
