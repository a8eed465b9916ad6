/*
 * Supplies the device clocks through one shared instance. Wall-clock time can jump when the clock
 * is set, while elapsed time counts from boot, including sleep.
 */
package com.zalratec.android.gms.common.util;

import android.os.SystemClock;

/**
 * The device's clocks.
 */
public final class DefaultClock implements Clock {
    private static final DefaultClock INSTANCE = new DefaultClock();

    private DefaultClock() {
    }

    public static Clock getInstance() {
        return INSTANCE;
    }

    @Override
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
