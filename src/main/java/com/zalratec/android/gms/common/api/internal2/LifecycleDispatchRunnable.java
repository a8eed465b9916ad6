/*
 * Brings a newly added `LifecycleCallback` up to the host's current lifecycle state by calling its
 * callbacks in order.
 */
package com.zalratec.android.gms.common.api.internal2;

import android.os.Bundle;

final class LifecycleDispatchRunnable implements Runnable {
    LifecycleDispatchRunnable(LifecycleFragmentHost fragmentHost, LifecycleCallback callback, String key) {
        host = fragmentHost;
        lifecycleCallback = callback;
        bundleKey = key;
    }

    // Replays the lifecycle events the host has already passed through.
    @Override
    public final void run() {
        Bundle savedState;
        // Each higher state adds one more callback. For example, state 3 calls `onCreate`,
        // `onStart` and `onResume`; state 5 calls all five; state 0 calls none.
        if (host.state > 0) {
            savedState = null;
            // The saved Bundle is looked up under this callback's key; it stays null when the host
            // has no saved instance state or no entry for the key.
            if (host.savedInstanceState != null) savedState = host.savedInstanceState.getBundle(bundleKey);

            lifecycleCallback.onCreate(savedState);
        }
        if (host.state >= 2) lifecycleCallback.onStart();

        if (host.state >= 3) lifecycleCallback.onResume();

        if (host.state >= 4) lifecycleCallback.onStop();

        if (host.state >= 5) lifecycleCallback.onDestroy();
    }

    private LifecycleFragmentHost host;
    private LifecycleCallback lifecycleCallback;
    private String bundleKey;
}
