/*
 * A process-wide singleton that owns the hit store, a scheduler that repeats the dispatch, and a
 * connectivity receiver. initialize stores the application context and task runner, and only its
 * first call counts; getHitDispatcher uses that context, so initialize has to run first. The first
 * getHitDispatcher call builds the store, registers the receiver and schedules the first dispatch.
 * updateConnectivity pauses or resumes the store and the scheduler only when the combined
 * opted-out or disconnected state changes.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The hit dispatch service: it sets up the hit store on first use and has it send its hits every
 * dispatchIntervalMillis on the hit sender's thread, while the device is connected and the user
 * has not opted out; opting out drops the stored hits.
 */
final class HitDispatchService {
    static final Object DISPATCH_TOKEN = new Object();
    private static HitDispatchService instance;
    Context context;
    DispatchTask dispatchTask;
    /**
     * Starts as connected, so dispatching is not paused until a connectivity broadcast reports
     * otherwise.
     */
    volatile boolean connected = true;
    /**
     * 1,800,000 ms is 30 minutes.
     */
    long dispatchIntervalMillis = 1800000L;
    private boolean optedOut;
    private TaskRunner taskRunner;
    private HitDispatcher2 hitDispatcher;
    private Scheduler scheduler;

    private HitDispatchService() {
    }

    static synchronized HitDispatchService getInstance() {
        if (instance == null) {
            instance = new HitDispatchService();
        }
        return instance;
    }

    final synchronized void initialize(Context context, TaskRunner taskRunner) {
        // Later calls are ignored, so the first context and runner stay in place.
        if (this.context == null) {
            this.context = context.getApplicationContext();
            this.taskRunner = taskRunner;
        }
    }

    final synchronized HitDispatcher2 getHitDispatcher() {
        if (this.hitDispatcher == null) {
            // One HitStore object fills both roles: the dispatch task that gets paused and
            // cleared, and the dispatcher that receives hits.
            HitStore store = new HitStore(this.context, new HitUrlSender(this.context));
            this.dispatchTask = store;
            this.hitDispatcher = store;
            this.scheduler = new HandlerScheduler(this);
            this.context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    // The receiver passes on the current opt-out flag unchanged and updates only
                    // connectivity.
                    updateConnectivity(HitDispatchService.this.optedOut, info != null && info.isConnected());
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            this.scheduler.sendDelayed(this.dispatchIntervalMillis);
        }
        return this.hitDispatcher;
    }

    final synchronized void dispatch() {
        // Needs initialize to have supplied the task runner.
        this.taskRunner.execute(new DispatchRunnable(this));
    }

    final synchronized boolean isPowerSaveMode() {
        return this.optedOut || !this.connected;
    }

    /**
     * dispatchTask and scheduler are set only in getHitDispatcher, so this method needs that call
     * to have run first.
     */
    final synchronized void updateConnectivity(boolean optedOut, boolean connected) {
        // The state before the update is kept to detect whether it changed.
        boolean wasSaving = isPowerSaveMode();
        this.optedOut = optedOut;
        this.connected = connected;
        if (optedOut) {
            // The stored hits are cleared on every call with optedOut true, even when the state is
            // unchanged.
            this.dispatchTask.clearPending();
        }
        // With no change there is nothing to pause, resume or reschedule, so the scheduler is not
        // scheduled twice.
        if (isPowerSaveMode() == wasSaving) {
            return;
        }
        this.dispatchTask.setPaused(isPowerSaveMode());
        if (isPowerSaveMode()) {
            this.scheduler.cancel();
        } else {
            this.scheduler.sendDelayed(this.dispatchIntervalMillis);
        }
    }
}
