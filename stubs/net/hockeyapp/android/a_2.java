// Stands in for HockeyApp's constants holder (obfuscated name a_2): the folder for crash files and
// this install's crash identifier, filled from a context.
package net.hockeyapp.android;

import android.content.Context;

import java.util.UUID;

public class a_2 {
    /** Folder where crash and dump files are kept. */
    public static String a = null;
    /** Identifier of this install in crash reports. */
    public static String i = null;

    public static void a(Context context) {
        a = context.getFilesDir().getAbsolutePath();
        if (i == null) {
            i = UUID.randomUUID().toString();
        }
    }
}
