package com.zalratec.android.gms.dynamic;

/**
 * An action to run once the delegate has been set. Each action reports the lifecycle
 * state it brings the delegate to, so queued actions can be dropped when the lifecycle
 * goes back before that state.
 */
interface PendingAction {
    /**
     * Returns the state of the delegate after this action completes.
     */
    int getState();

    /**
     * Called once the delegate is ready.
     */
    void onDelegateReady(LifecycleDelegate lifecycleDelegate);
}
