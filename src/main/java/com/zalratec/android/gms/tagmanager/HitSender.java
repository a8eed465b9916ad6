package com.zalratec.android.gms.tagmanager;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Takes hits (URLs to request) into the hit store, on a thread of its own; the store sends them
 * when the dispatch service runs.
 */
final class HitSender implements TaskRunner {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    final Context mContext;
    volatile HitDispatcher2 hitDispatcher;

    private HitSender(Context context) {
        this.mContext = context.getApplicationContext();
    }

    static HitSender createSender(Context context) {
        return new HitSender(context);
    }

    @Override
    public final void execute(Runnable task) {
        this.executor.execute(task);
    }

    @Override
    public final void fetchUrl(String url) {
        execute(new HitDispatchTask(this, this, System.currentTimeMillis(), url));
    }
}
