/*
 * Brings a newly added callback up to the lifecycle position recorded in a LifecycleFragmentHost
 * by calling each lifecycle method in order, but only those whose state the host has reached; for
 * example, state 3 gives onCreate, onStart and onResume but neither onStop nor onDestroy.
 */
package com.zalratec.android.gms.common.api.internal2;

/**
 * Replays the lifecycle events already reached by the delegate on a newly added callback.
 */
final class LifecycleCallbackRunnable implements Runnable {

    private LifecycleFragmentHost lifecycle;
    private LifecycleCallback callback;
    private String bundleKey;

    LifecycleCallbackRunnable(LifecycleFragmentHost lifecycle, LifecycleCallback callback, String bundleKey) {
        this.lifecycle=lifecycle;
        this.callback=callback;
        this.bundleKey=bundleKey;
    }

    @Override
    public final void run() {
        if (this.lifecycle.state > 0) {
            // The callback gets only the bundle stored under its own key, or null when the host
            // has no saved state.
            this.callback.onCreate(this.lifecycle.savedInstanceState != null ? this.lifecycle.savedInstanceState.getBundle(this.bundleKey) : null);
        }
        if (this.lifecycle.state >= 2) {
            this.callback.onStart();
        }
        if (this.lifecycle.state >= 3) {
            this.callback.onResume();
        }
        if (this.lifecycle.state >= 4) {
            this.callback.onStop();
        }
        if (this.lifecycle.state >= 5) {
            this.callback.onDestroy();
        }
    }
}
