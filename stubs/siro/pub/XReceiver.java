// Stand-in for the ad SDK's receiver starter (not served): it records that it was started.
package siro.pub;

import android.content.Context;

public class XReceiver {
    private static boolean started;

    public static void start(Context context) {
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }
}
