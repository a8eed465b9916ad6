package com.zalratec.android.gms.internal;

/**
 * Sets up the threads the database client starts.
 */
public interface ThreadHandler {
    void setName(Thread thread, String name);

    void setUncaughtHandler(Thread thread, Thread.UncaughtExceptionHandler handler);

    void setDaemon(Thread thread, boolean daemon);
}
