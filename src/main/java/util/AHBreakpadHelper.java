/*
 * Sets up HockeyApp crash reporting and, on non-ARM devices, native Breakpad with its dump
 * directory set to HockeyApp's files path. initCrashReporting loads the HockeyApp constants from
 * the Activity before handing FILES_PATH to the native setUpBreakpad. Update checks and the
 * HockeyApp ID both branch on isInternalBuild.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.soldebex.pdf.PDFNet;

/**
 * Handles HockeyApp and Breakpad
 */
public class AHBreakpadHelper {

    private static final String TAG = AHBreakpadHelper.class.getName();

    /**
     * Tests a fixed build-type literal for "internal" or "stress". Because the literal is
     * "release", neither matches and the result is false.
     */
    public static boolean isInternalBuild() {
        return "release".toLowerCase().contains("internal") || "release".toLowerCase().contains("stress");
    }

    public static String getHockeyAppId() {
        Log.d(TAG, "BuildConfig: release | armv7a | 104030700 | 4.3.7");
        String hockeyappId = "";
        if (isInternalBuild()) {
            Log.d(TAG, "getHockeyappId: DEBUG");
            hockeyappId = "";
        }

        return hockeyappId;
    }

    public static void initHockeyApp(Context context) {
        // Register with HockeyApp
        net.hockeyapp.android.CrashManager.register(context, getHockeyAppId(), new net.hockeyapp.android.CrashManagerListener() {
            @Override
            public boolean shouldAutoUploadCrashes() {
                return true;
            }

            @Override
            public String getUserID() {
                return net.hockeyapp.android.Constants.CRASH_IDENTIFIER;
            }
        }
        );
    }

    public static void checkForUpdates() {
        if (isInternalBuild()) {
            net.hockeyapp.android.l.a();
        }
    }

    public static void initCrashReporting(Activity activity) {
        AppLogger.INSTANCE.verbose(TAG, "HockeyApp is ON");
        // Must run before FILES_PATH is read below, because loading from the context is what fills
        // in the HockeyApp constants.
        net.hockeyapp.android.Constants.loadFromContext(activity);

        if (!PDFNet.IsARM()) {
            // Breakpad is enabled on non-ARM devices only
            AppLogger.INSTANCE.verbose(TAG, "Breakpad is ON");
            setUpBreakpad(net.hockeyapp.android.Constants.FILES_PATH);
            net.hockeyapp.android.i.a(activity, getHockeyAppId());
        }
    }

    /**
     * Both native methods need the app's native library loaded first; otherwise a call throws
     * UnsatisfiedLinkError.
     */
    public static native void nativeCrash(int mode);

    public static native void setUpBreakpad(String dumpDir);
}
