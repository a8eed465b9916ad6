// Stands in for HockeyApp's native crash manager (obfuscated name i): it collects the minidumps
// left in the crash folder; with no crash service here they stay recorded, not uploaded.
package net.hockeyapp.android;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class i {
    public static final List<String> dumps = new ArrayList<String>();

    public static void a(Activity activity, String appIdentifier) {
        Constants.loadFromContext(activity);
        String[] names = new File(Constants.FILES_PATH).list();
        if (names != null) {
            for (String name : names) {
                if (name.endsWith(".dmp") && !dumps.contains(name)) {
                    dumps.add(name);
                }
            }
        }
    }
}
