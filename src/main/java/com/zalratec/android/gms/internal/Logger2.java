package com.zalratec.android.gms.internal;

import android.util.Log;

/**
 * The analytics service's log, under the tag of the analytics library.
 */
public final class Logger2 {
    private static final String TAG = "GAv4";

    public void logMessage(String message) {
        Log.i(TAG, message);
    }

    public static void logWithValue(String message, Object value) {
        Log.w(TAG, message + ": " + value);
    }
}
