package com.zalratec.android.gms.internal;

import android.os.StrictMode;

import java.util.concurrent.Callable;

/**
 * Runs a callable that reads from disk with the thread's strict-mode policy relaxed, then puts the
 * policy back.
 */
public final class CallableRunner {

    public static <T> T run(Callable<T> callable) throws Exception {
        StrictMode.ThreadPolicy policy = StrictMode.getThreadPolicy();
        try {
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
            return callable.call();
        } finally {
            StrictMode.setThreadPolicy(policy);
        }
    }
}
