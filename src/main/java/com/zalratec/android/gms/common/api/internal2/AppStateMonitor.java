/*
 * A single shared instance is hooked into the Application once by initialize. After that,
 * lifecycle and memory callbacks feed setBackground, which records the state and tells listeners
 * only when it changes. readCurrentState can fill in a still unknown state from the process
 * importance. Listeners are called outside the lock, on a copied list.
 */
package com.zalratec.android.gms.common.api.internal2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Watches whether the app is in the background: it goes there when its UI is hidden and comes back
 * when one of its activities is created or resumed. Listeners hear of each change.
 */
final class AppStateMonitor implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    private static final AppStateMonitor INSTANCE = new AppStateMonitor();
    private final ArrayList<AvailabilityListener> listeners = new ArrayList<>();
    private Boolean background;
    private boolean initialized;

    static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    static void initialize(Application application) {
        synchronized (INSTANCE) {
            // Guarded by the INSTANCE monitor, the same lock the synchronized methods use, so
            // repeated or concurrent calls register both callbacks at most once.
            if (!INSTANCE.initialized) {
                application.registerActivityLifecycleCallbacks(INSTANCE);
                application.registerComponentCallbacks(INSTANCE);
                INSTANCE.initialized = true;
            }
        }
    }

    final synchronized void addListener(AvailabilityListener listener) {
        this.listeners.add(listener);
    }

    /** Whether the app is in the background; asks the system when nothing has been seen yet and lookUp is true. */
    final synchronized boolean readCurrentState(boolean lookUp) {
        if (this.background == null && lookUp) {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(info);
            // Importance numbers grow as a process becomes less important, so anything above
            // IMPORTANCE_FOREGROUND counts as background. The answer is kept, and later calls skip
            // the lookup until setBackground changes it.
            this.background = info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
        // With lookUp false and nothing seen yet, the null state is reported as foreground
        // (false).
        return this.background != null && this.background;
    }

    private void setBackground(boolean isBackground) {
        ArrayList<AvailabilityListener> toTell;
        synchronized (this) {
            // A repeat of the current value tells no one. Starting from null, the first call
            // always notifies, even when the value is false.
            if (this.background != null && this.background == isBackground) {
                return;
            }
            this.background = isBackground;
            // Listeners run after the lock is released and iterate this copy, so a listener added
            // during the loop waits for the next change.
            toTell = new ArrayList<>(this.listeners);
        }
        for (AvailabilityListener listener : toTell) {
            listener.onAvailabilityChanged(isBackground);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        setBackground(false);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        setBackground(false);
    }

    @Override
    public final void onTrimMemory(int level) {
        // Other trim levels leave the state untouched. Only UI_HIDDEN moves the app to the
        // background.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            setBackground(true);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public final void onLowMemory() {
    }
}
