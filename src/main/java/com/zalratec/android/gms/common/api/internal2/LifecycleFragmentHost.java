/*
 * Callbacks are stored by string key in an ArrayMap, and each lifecycle method first calls the
 * Fragment superclass, then records the new state, then calls every callback. The state number
 * lets addCallback tell whether a callback arrives after events it has missed. Saved state is
 * written as one sub-bundle per key in onSaveInstanceState and read back by the same key in
 * onCreate. The order in which callbacks are called follows ArrayMap's own key order, not the
 * order they were added in.
 */
package com.zalratec.android.gms.common.api.internal2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;

import java.util.Map;

/**
 * The fragment that keeps an activity's LifecycleCallbacks: it passes each lifecycle event on, and
 * a callback added late first hears the events the fragment has already been through. Each
 * callback's saved state is kept in its own bundle under its key.
 */
public final class LifecycleFragmentHost extends Fragment implements LifecycleFragment {
    private final Map<String, LifecycleCallback> callbacks = new ArrayMap<>();
    /** 0 new, 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed. */
    int state;
    Bundle savedInstanceState;

    @Override
    public final void addCallback(String key, @NonNull LifecycleCallback callback) {
        // A key can be used only once per fragment; a second add with the same key throws and
        // leaves the first callback in place.
        if (this.callbacks.containsKey(key)) {
            throw new IllegalArgumentException("LifecycleCallback with tag " + key + " already added to this fragment.");
        }
        this.callbacks.put(key, callback);
        // Posting to the main looper defers the catch-up until after addCallback returns. A
        // callback added before onCreate (state 0) gets nothing posted and simply hears the events
        // as they come.
        if (this.state > 0) {
            new Handler(Looper.getMainLooper()).post(new LifecycleDispatchRunnable(this, callback, key));
        }
    }

    @Override
    public final <T extends LifecycleCallback> T findCallback(String key, Class<T> callbackType) {
        // Returns null when no callback has this key, and Class.cast throws ClassCastException
        // when the stored callback is of another type.
        return callbackType.cast(this.callbacks.get(key));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.state = 1;
        // The bundle is kept in a field as well as passed on, so it is still at hand after
        // onCreate returns.
        this.savedInstanceState = savedInstanceState;
        for (Map.Entry<String, LifecycleCallback> entry : this.callbacks.entrySet()) {
            // Each callback gets only its own sub-bundle; it gets null on a first start, or when
            // nothing was saved under its key.
            entry.getValue().onCreate(savedInstanceState != null ? savedInstanceState.getBundle(entry.getKey()) : null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.state = 2;
        for (LifecycleCallback callback : this.callbacks.values()) {
            callback.onStart();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.state = 3;
        for (LifecycleCallback callback : this.callbacks.values()) {
            callback.onResume();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each callback receives every result whatever its request code, so each callback must
        // pick out its own request codes.
        for (LifecycleCallback callback : this.callbacks.values()) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (Map.Entry<String, LifecycleCallback> entry : this.callbacks.entrySet()) {
            // A fresh bundle is made for every callback, even one that writes nothing, so onCreate
            // later finds a bundle under each key.
            Bundle state = new Bundle();
            entry.getValue().onSaveInstanceState(state);
            outState.putBundle(entry.getKey(), state);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.state = 4;
        for (LifecycleCallback callback : this.callbacks.values()) {
            callback.onStop();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.state = 5;
        for (LifecycleCallback callback : this.callbacks.values()) {
            callback.onDestroy();
        }
    }
}
