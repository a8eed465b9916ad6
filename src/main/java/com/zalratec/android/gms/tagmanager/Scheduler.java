/*
 * Schedules dispatch work: cancel it, send it now, or send it after a delay.
 */
package com.zalratec.android.gms.tagmanager;

public interface Scheduler {
    void cancel();

    void sendDelayed(long delayMillis);

    void sendNow();
}
