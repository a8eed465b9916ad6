// Stand-in for the full-screen ad SDK's configuration and loader (not served): it records the
// default network and placement and each request, and answers every request as an ad service
// with nothing to show would: the registered listener gets onError on the main thread.
package siro.lish;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AdConfig {
    public static final String NO_FILL = "No fill";

    private static String network;
    private static String placement;
    private static AdsListener listener;
    private static final List<String> requests = new ArrayList<>();

    public static void setDefaultAds(Context context, String network, String placement,
                                     int a, int b, int c, int d, int e, int f) {
        AdConfig.network = network;
        AdConfig.placement = placement;
    }

    public static void setAdListener(AdsListener listener) {
        AdConfig.listener = listener;
    }

    public static void loadAndShowAds(final String placement, Activity activity) {
        requests.add(placement);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(placement, NO_FILL);
                }
            }
        });
    }

    public static AdsListener getAdListener() {
        return listener;
    }

    public static String getNetwork() {
        return network;
    }

    public static String getPlacement() {
        return placement;
    }

    public static List<String> getRequests() {
        return requests;
    }
}
