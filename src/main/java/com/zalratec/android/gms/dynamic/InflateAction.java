/*
 * A pending action for state 0, the earliest, that forwards onInflate with the activity, attribute
 * bundle and saved state to the helper's delegate.
 */
package com.zalratec.android.gms.dynamic;

import android.app.Activity;
import android.os.Bundle;

final class InflateAction implements PendingAction {
    private Activity activity;
    private Bundle attrs;
    private DeferredLifecycleHelper helper;
    private Bundle savedState;

    InflateAction(DeferredLifecycleHelper helper, Activity activity, Bundle attrs, Bundle savedState) {
        this.helper = helper;
        this.activity = activity;
        this.attrs = attrs;
        this.savedState = savedState;
    }

    @Override
    public final int getState() {
        // At 0 it is never dropped by trimPendingActions, whose smallest threshold, used by
        // onDestroy, is 1.
        return 0;
    }

    @Override
    public final void onDelegateReady(LifecycleDelegate lifecycleDelegate) {
        this.helper.delegate.onInflate(this.activity, this.attrs, this.savedState);
    }

}
