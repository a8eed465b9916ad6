/*
 * Log sink that forwards messages to android.util.Log under one fixed tag, filtered by a mutable
 * threshold. Each method logs only when the threshold is at or below its own priority. These
 * priorities use the Log values, from 2 for verbose up to 6 for error.
 */
package com.zalratec.android.gms.tagmanager;

import android.util.Log;

public final class TagLogger implements LogSink {
    /**
     * The default of 5 lets only warnings and errors through. Setting 3, for example, also admits
     * debug and info.
     */
    private int logLevel = 5;

    @Override
    public final void error(String msg) {
        if (this.logLevel <= 6) {
            Log.e("GoogleTagManager", msg);
        }
    }

    @Override
    public final void setLogLevel(int logLevel) {
        // There is no range check. Any value above 6 silences every method, and 2 or below enables
        // all of them.
        this.logLevel = logLevel;
    }

    @Override
    public final void verbose(String msg) {
        if (this.logLevel <= 2) {
            Log.v("GoogleTagManager", msg);
        }
    }

    @Override
    public final void errorWithThrowable(String msg, Throwable thr) {
        if (this.logLevel <= 6) {
            Log.e("GoogleTagManager", msg, thr);
        }
    }

    @Override
    public final void debug(String msg) {
        if (this.logLevel <= 3) {
            Log.d("GoogleTagManager", msg);
        }
    }

    @Override
    public final void warnWithThrowable(String msg, Throwable thr) {
        if (this.logLevel <= 5) {
            Log.w("GoogleTagManager", msg, thr);
        }
    }

    @Override
    public final void info(String msg) {
        if (this.logLevel <= 4) {
            Log.i("GoogleTagManager", msg);
        }
    }

    @Override
    public final void warn(String msg) {
        if (this.logLevel <= 5) {
            Log.w("GoogleTagManager", msg);
        }
    }
}
