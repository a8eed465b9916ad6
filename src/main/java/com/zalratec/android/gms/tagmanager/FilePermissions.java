/*
 * Restricts a file to owner-only read and write access when the platform API level is 9 or higher,
 * reading that level by parsing Build.VERSION.SDK.
 */
package com.zalratec.android.gms.tagmanager;

import android.annotation.TargetApi;
import android.os.Build;

import java.io.File;

final class FilePermissions {
    /**
     * An unparseable SDK string is logged and treated as level 0, so restrictToOwner then returns
     * false.
     */
    private static int version() {
        try {
            return Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            String str = String.valueOf(Build.VERSION.SDK);
            DebugLog.error(str.length() != 0 ? "Invalid version number: " + str : new String("Invalid version number: "));
            return 0;
        }
    }

    // Makes the file readable and writable by its owner only; returns false on API levels below 9.
    @TargetApi(value = 9)
    static boolean restrictToOwner(String fileName) {
        if(version() >= 9) {
            File file = new File(fileName);
            // Clearing read and write for everyone, then granting both with ownerOnly set, leaves
            // only the owner with access; the boolean results are ignored, so true means only that
            // the calls were made.
            file.setReadable(false, false);
            file.setWritable(false, false);
            file.setReadable(true, true);
            file.setWritable(true, true);
            return true;
        } else {
            return false;
        }
    }
}
