/*
 * Posts a TaskRunner bound to this task on the main looper's handler after a delay. It records in
 * scheduledTime whether a post is pending, and subclasses supply run.
 */
package com.zalratec.android.gms.internal;

import android.os.Handler;
import android.os.Looper;

/**
 * A task run once after a delay, off the main thread; while it waits it is scheduled.
 */
abstract class ScheduledTask {
    final AnalyticsEnvironment environment;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable runner;
    /**
     * Zero means nothing is pending. The field is volatile, so a write on one thread is seen by
     * isScheduled on another.
     */
    private volatile long scheduledTime;

    ScheduledTask(AnalyticsEnvironment environment) {
        this.environment = environment;
        this.runner = new TaskRunner(this);
    }

    public abstract void run();

    public final void schedule(long delayMillis) {
        // Cancelling first keeps at most one pending post, so rescheduling moves the run. A
        // negative delay therefore only cancels: schedule(-1) leaves isScheduled false.
        cancel();
        if (delayMillis >= 0) {
            this.scheduledTime = this.environment.getClock().currentTimeMillis();
            this.handler.postDelayed(this.runner, delayMillis);
        }
    }

    public final void cancel() {
        this.scheduledTime = 0L;
        this.handler.removeCallbacks(this.runner);
    }

    final boolean isScheduled() {
        return this.scheduledTime != 0L;
    }

    final void setScheduledTime(long time) {
        this.scheduledTime = time;
    }
}
