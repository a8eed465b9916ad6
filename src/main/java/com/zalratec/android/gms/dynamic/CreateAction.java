/*
 * A pending action that forwards onCreate with the saved state to the helper's delegate; it
 * reports state 1.
 */
package com.zalratec.android.gms.dynamic;

import android.os.Bundle;

final class CreateAction implements PendingAction {
    private DeferredLifecycleHelper helper;
    private Bundle savedState;

    CreateAction(DeferredLifecycleHelper helper, Bundle savedState) {
        this.helper = helper;
        this.savedState = savedState;
    }

    @Override
    public final int getState() {
        return 1;
    }

    @Override
    public final void onDelegateReady(LifecycleDelegate lifecycleDelegate) {
        // It uses the helper's delegate field, not the argument. The callback sets that field
        // before replaying actions.
        this.helper.delegate.onCreate(this.savedState);
    }

}
