/*
 * A pending action for state 4 that calls onStart on the helper's delegate; onStop drops it, and
 * any resume queued after it, while queued.
 */
package com.zalratec.android.gms.dynamic;

final class StartAction implements PendingAction {
    private DeferredLifecycleHelper helper;

    StartAction(DeferredLifecycleHelper helper) {
        this.helper = helper;
    }

    @Override
    public final int getState() {
        return 4;
    }

    @Override
    public final void onDelegateReady(LifecycleDelegate lifecycleDelegate) {
        this.helper.delegate.onStart();
    }

}
