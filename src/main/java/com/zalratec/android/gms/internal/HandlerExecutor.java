/*
 * Adapts an Android Handler to Executor, so that each submitted task runs later, in posting order,
 * on the thread of the given Looper.
 */
package com.zalratec.android.gms.internal;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor
{
    private final Handler mHandler;

    public HandlerExecutor(Looper looper)
    {
        this.mHandler = new Handler(looper);
    }

    @Override
    public final void execute(@NonNull Runnable runnable)
    {
        this.mHandler.post(runnable);
    }
}
