package com.zalratec.android.gms.common.util;

/**
 * The time source of the code that schedules and expires things, so tests can set the time.
 */
public interface Clock {

    long currentTimeMillis();

    long elapsedRealtime();
}
