package backend.gms;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** The services' host package, installed in the test's package manager. */
public final class HostPackage {

    /** Installs the host package and returns the intent that binds its service of the action. */
    public static Intent install(Application app, String action) {
        PackageInfo hostPackage = new PackageInfo();
        hostPackage.packageName = "com.zalratec.android.gms";
        hostPackage.applicationInfo = new ApplicationInfo();
        hostPackage.applicationInfo.packageName = hostPackage.packageName;
        hostPackage.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(hostPackage);
        return new Intent(action).setPackage(hostPackage.packageName);
    }

    /** Installs the host package and registers the host service's binder for the action, as a device would bind it. */
    public static <T extends Service> T bind(Application app, String action, Class<T> host) {
        Intent intent = install(app, action);
        T service = Robolectric.setupService(host);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, host), service.onBind(intent));
        return service;
    }

    /**
     * Runs the main looper until the condition holds, and then what the answer posted: the services
     * answer on their own threads.
     */
    public static void runUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
