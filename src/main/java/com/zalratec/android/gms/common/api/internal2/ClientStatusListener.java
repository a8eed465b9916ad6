/*
 * Both maps have weak keys and are synchronized. Each call registered through notifyResult is
 * removed again by its own completion listener, and an entry whose key the collector drops also
 * disappears. failAll copies the entries under the map's lock and fails them outside it: results
 * through zzw, and tasks through an ApiException. This way, entries removed on completion don't
 * disturb the loop.
 */
package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.common.api.internal.ApiException;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal.PendingResultTracker;
import com.zalratec.android.gms.common.api.internal.BasePendingResult;
import com.zalratec.android.gms.tasks.OnCompleteListener;
import com.zalratec.android.gms.tasks.Task;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the results and tasks of the calls running on one connection, each with whether it needs
 * the user signed in, so that losing the connection or signing out fails them.
 */
public final class ClientStatusListener {
    /**
     * The value is the flag passed to notifyResult. When signInOnly is set, failAll fails only the
     * entries whose flag is true.
     */
    private final Map<BasePendingResult<?>, Boolean> pendingResults = Collections.synchronizedMap(new WeakHashMap<BasePendingResult<?>, Boolean>());
    private final Map<TaskCompletionSource<?>, Boolean> pendingTasks = Collections.synchronizedMap(new WeakHashMap<TaskCompletionSource<?>, Boolean>());

    final void notifyResult(final BasePendingResult<?> pendingResult, boolean requiresSignIn) {
        this.pendingResults.put(pendingResult, requiresSignIn);
        pendingResult.addStatusListener(new PendingResult.StatusListener() {
            @Override
            public void onComplete(Status status) {
                // Removing the entry once the call completes keeps hasPendingCalls accurate
                // without waiting for garbage collection.
                ClientStatusListener.this.pendingResults.remove(pendingResult);
            }
        });
    }

    public final <T> void notifyResult(final TaskCompletionSource<T> taskSource, boolean requiresSignIn) {
        this.pendingTasks.put(taskSource, requiresSignIn);
        taskSource.getTask().addOnCompleteListener(new OnCompleteListener<T>() {
            @Override
            public void onComplete(Task<T> task) {
                ClientStatusListener.this.pendingTasks.remove(taskSource);
            }
        });
    }

    /** Whether calls are still running. */
    final boolean hasPendingCalls() {
        // True while at least one result or task is still registered in either map.
        return !this.pendingResults.isEmpty() || !this.pendingTasks.isEmpty();
    }

    /** The connection was lost: every call still running fails. */
    final void onSuspended() {
        failAll(false, PendingResultTracker.zzfsw);
    }

    /** The user signed out: the calls that need a signed-in user fail. */
    final void onSignOut() {
        failAll(true, GoogleApiManager.SIGN_OUT_STATUS);
    }

    private void failAll(boolean signInOnly, Status status) {
        ArrayList<Map.Entry<BasePendingResult<?>, Boolean>> results;
        synchronized (this.pendingResults) {
            // Iterating a synchronized map's entry set requires holding the map itself. Copying
            // under that lock lets zzw run with the lock free, even though completion listeners
            // remove entries from this map.
            results = new ArrayList<>(this.pendingResults.entrySet());
        }
        for (Map.Entry<BasePendingResult<?>, Boolean> entry : results) {
            // Example: onSignOut passes true, so an entry mapped to false is skipped. onSuspended
            // passes false, so every entry fails regardless of its flag.
            if (!signInOnly || entry.getValue()) {
                entry.getKey().zzw(status);
            }
        }
        ArrayList<Map.Entry<TaskCompletionSource<?>, Boolean>> tasks;
        synchronized (this.pendingTasks) {
            tasks = new ArrayList<>(this.pendingTasks.entrySet());
        }
        for (Map.Entry<TaskCompletionSource<?>, Boolean> entry : tasks) {
            if (!signInOnly || entry.getValue()) {
                // Each task gets its own ApiException carrying the same status.
                entry.getKey().trySetException(new ApiException(status));
            }
        }
    }
}
