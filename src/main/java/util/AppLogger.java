/*
 * Wraps android.util.Log in a single enum instance, so callers log through AppLogger.INSTANCE;
 * each method hands its tag, message and optional throwable to the Log call of matching priority.
 */
package util;

import android.util.Log;

public enum AppLogger {
    INSTANCE;

    private boolean enabled = false;

    public void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void info(String tag, String message) {
        Log.i(tag, message);
    }

    public void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    public void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
