/*
 * TaskScheduler whose post queues each Runnable on the main looper. restart and shutdown do
 * nothing, so posting still works after shutdown.
 */
package com.zalratec.android.gms.internal;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadScheduler implements TaskScheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void restart() {
    }

    @Override
    public final void shutdown() {
    }

    @Override
    public final void post(Runnable runnable) {
        handler.post(runnable);
    }
}
