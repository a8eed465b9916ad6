/*
 * Wraps Android's Log with a fixed tag set at construction, so every line from one instance shares
 * it.
 */
package com.zalratec.android.gms.internal;

import android.util.Log;

/**
 * Writes the database client's log lines under one tag.
 */
public final class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    /**
     * Lets callers skip building debug messages when debug logging is off for the tag.
     */
    public boolean logsDebug() {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public void debug(String message, Throwable error) {
        Log.d(tag, message, error);
    }

    public void info(String message, Throwable error) {
        Log.i(tag, message, error);
    }
}
