/*
 * A pending action for state 5 that calls onResume on the helper's delegate; onPause drops it
 * while it is still queued.
 */
package com.zalratec.android.gms.dynamic;

final class ResumeAction implements PendingAction {
    private DeferredLifecycleHelper helper;

    ResumeAction(DeferredLifecycleHelper helper) {
        this.helper = helper;
    }

    @Override
    public final int getState() {
        return 5;
    }

    @Override
    public final void onDelegateReady(LifecycleDelegate lifecycleDelegate) {
        this.helper.delegate.onResume();
    }

}
