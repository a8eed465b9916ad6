/*
 * Lazily creates the flag SharedPreferences through CallableRunner and PreferencesCallable, and
 * caches it in a static field for all later calls.
 */
package com.zalratec.android.gms.flags.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalratec.android.gms.internal.CallableRunner;

/**
 * 实用工具类来获取正确的SharedPreferences
 */
public final class
        FlagPreferences {

    private static SharedPreferences sharedPreferences = null;

    /**
     * 获取存放 Flag 的 SharedPreferences，首次调用时创建并缓存
     */
    public static SharedPreferences getPreferences(Context context) throws Exception {
        // The check and the set happen under one lock. If creation throws, the field stays null
        // and a later call tries again.
        synchronized (SharedPreferences.class) {
            if (sharedPreferences == null) {
                sharedPreferences = CallableRunner.run(new PreferencesCallable(context));
            }
            return sharedPreferences;
        }
    }
}
