package com.zalratec.android.gms.internal;

/**
 * Runs the client's tasks on its own thread.
 */
public interface TaskScheduler {
    void restart();

    void shutdown();

    void post(Runnable runnable);
}
