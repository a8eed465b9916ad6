/*
 * Keeps one process-wide ReactInstanceManager. initialize builds it from the activity's
 * application together with MainReactPackage, ModulePackage and a third package, and
 * getReactInstanceManager returns it, or null before initialize has run.
 */
package androidjs;

import android.app.Activity;

import com.facebook.react.LifecycleState;
import com.facebook.react.ReactInstanceManager;

public class ReactInstanceHolder {
    private static ReactInstanceHolder instance = null;

    public static synchronized ReactInstanceHolder getInstance() {
        if(instance == null) {
            instance = new ReactInstanceHolder();
        }
        return instance;
    }

    private ReactInstanceManager reactInstanceManager = null;

    /**
     * Private, so getInstance is the only way to obtain the holder.
     */
    private ReactInstanceHolder() {

    }

    /**
     * Each call builds a new manager and replaces the previous one; activity must not be null.
     */
    public synchronized void initialize(Activity activity) {
        reactInstanceManager = ReactInstanceManager.i().b(true)
                .a(activity.getApplication()).a("index.android.bundle")
                .c("index.android").a(new com.facebook.react.shell.MainReactPackage()).a(new ModulePackage())
                .a(new com.lansara.hockeyapp.HockeyAppPackage(activity.getApplicationContext()))
                .a(false).a(LifecycleState.RESUMED).a();
    }

    public ReactInstanceManager getReactInstanceManager() {
        return this.reactInstanceManager;
    }
}
