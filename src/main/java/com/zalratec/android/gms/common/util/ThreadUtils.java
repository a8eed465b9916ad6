/*
 * Reports whether the calling thread is the one running the process's main looper.
 */
package com.zalratec.android.gms.common.util;

import android.os.Looper;

public final class ThreadUtils {

    public static boolean isMainThread() {
        // Looper.myLooper() is null on a thread with no looper, so such a thread reads as not
        // main.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
