// Stands in for HockeyApp's constants holder, Constants: the folder for crash files and
// this install's crash identifier, filled from a context.
package net.hockeyapp.android;

import android.content.Context;

import java.util.UUID;

public class Constants {
    /** Folder where crash and dump files are kept. */
    public static String FILES_PATH = null;
    /** Identifier of this install in crash reports. */
    public static String CRASH_IDENTIFIER = null;

    public static void loadFromContext(Context context) {
        FILES_PATH = context.getFilesDir().getAbsolutePath();
        if (CRASH_IDENTIFIER == null) {
            CRASH_IDENTIFIER = UUID.randomUUID().toString();
        }
    }
}
