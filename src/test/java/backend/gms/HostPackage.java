package backend.gms;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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

    /** Installs the host package with the auth service (AuthServiceHost) bound. */
    public static void bindAuth(Application app) {
        Intent bind = install(app, AuthServiceHost.ACTION);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, AuthServiceHost.class), Robolectric.setupService(AuthServiceHost.class).onBind(bind));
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
