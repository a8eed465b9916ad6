/*
 * Single shared Executor that runs each submitted Runnable later on the main thread's looper
 * through a Handler, so callers on any thread get main-thread delivery.
 */
package com.zalratec.android.gms.internal;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    private static MainThreadExecutor INSTANCE = new MainThreadExecutor();
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }

    public static MainThreadExecutor getInstance() {
        return INSTANCE;
    }

    @Override
    public final void execute(@NonNull Runnable runnable) {
        this.mHandler.post(runnable);
    }
}
