// Stands in for HockeyApp's crash manager, CrashManager: no crash service is reachable
// here, so registering records the app id and listener, and the crash files it would send.
package net.hockeyapp.android;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CrashManager {
    public static String appId;
    public static CrashManagerListener listener;
    public static final List<String> pendingCrashes = new ArrayList<String>();

    public static void register(Context context, String appIdentifier, CrashManagerListener crashListener) {
        Constants.loadFromContext(context);
        appId = appIdentifier;
        listener = crashListener;
        pendingCrashes.clear();
        String[] names = new File(Constants.FILES_PATH).list();
        if (names != null) {
            for (String name : names) {
                if (name.endsWith(".stacktrace")) {
                    pendingCrashes.add(name);
                }
            }
        }
    }
}
