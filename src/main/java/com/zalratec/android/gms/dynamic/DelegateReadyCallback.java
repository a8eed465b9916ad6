package com.zalratec.android.gms.dynamic;

import java.util.Iterator;

/**
 * Called when the delegate is ready: stores it, replays all pending actions on it,
 * then clears the pending actions and the saved bundle.
 */
final class DelegateReadyCallback implements OnDelegateCreatedListener {
    private DeferredLifecycleHelper helper;

    DelegateReadyCallback(DeferredLifecycleHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void zza(LifecycleDelegate lifecycleDelegate) {
        // The delegate must be set before the replay, because each action calls helper.delegate
        // rather than its argument.
        this.helper.delegate = lifecycleDelegate;
        Iterator it = this.helper.pendingActions.iterator();
        // Actions run in queue order, which is the order the lifecycle calls arrived in.
        while (it.hasNext()) {
            PendingAction pendingAction = (PendingAction) it.next();
            pendingAction.onDelegateReady(this.helper.delegate);
        }
        this.helper.pendingActions.clear();
        this.helper.savedBundle = null;
    }
}
