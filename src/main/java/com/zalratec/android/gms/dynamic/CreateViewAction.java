/*
 * A pending action for state 2 that asks the helper's delegate for its view. It places that view
 * in the FrameLayout that onCreateView has already returned to the caller.
 */
package com.zalratec.android.gms.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class CreateViewAction implements PendingAction {
    private LayoutInflater inflater;
    private ViewGroup container;
    private DeferredLifecycleHelper helper;
    private FrameLayout layout;
    private Bundle savedState;

    CreateViewAction(DeferredLifecycleHelper helper, FrameLayout layout, LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        this.helper = helper;
        this.layout = layout;
        this.inflater = inflater;
        this.container = container;
        this.savedState = savedState;
    }

    @Override
    public final int getState() {
        return 2;
    }

    @Override
    public final void onDelegateReady(LifecycleDelegate lifecycleDelegate) {
        // Clearing the layout first removes the error view that onCreateView adds while no
        // delegate exists. Once the delegate arrives, only its own view remains.
        this.layout.removeAllViews();
        this.layout.addView(this.helper.delegate.onCreateView(this.inflater, this.container, this.savedState));
    }

}
