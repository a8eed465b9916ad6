// Stand-in for the full-screen ad SDK's start call (not served): it records the app id and
// finishes at once with that id and no label, as a service with no campaigns would.
package siro.lish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class App {
    private static int appId;

    public static void start(Context context, final int appId, final RequestListener listener) {
        App.appId = appId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(appId, null);
            }
        });
    }

    public static int getAppId() {
        return appId;
    }
}
