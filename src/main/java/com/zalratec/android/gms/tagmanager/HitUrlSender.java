/*
 * Sends each hit with an HTTP request through a connection from an HttpConnectionFactory. It
 * reports itself ready only while the active network is connected.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Requests each hit's URL; ready while the device has a connected network.
 */
final class HitUrlSender implements HitDispatcher {
    private final Context context;
    private final ConnectionFactory connectionFactory = new HttpConnectionFactory();

    HitUrlSender(Context context) {
        this.context = context;
    }

    @Override
    public final boolean isReady() {
        // No active network (null) counts as not ready.
        NetworkInfo info = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public final void dispatch(List<ContainerMetadata> hits) {
        for (ContainerMetadata hit : hits) {
            String url = hit.getVersion();
            try {
                // A malformed URL throws MalformedURLException, an IOException, which is caught
                // below, so one bad hit doesn't stop the rest of the batch.
                HttpURLConnection connection = this.connectionFactory.openConnection(new URL(url));
                try {
                    // Reading the response code performs the request.
                    int code = connection.getResponseCode();
                    // Every code other than 200 is logged, including other 2xx codes such as 204;
                    // the hit is still treated as handled.
                    if (code != 200) {
                        DebugLog.warn(new StringBuilder(String.valueOf(url).length() + 30).append("Bad response ").append(code).append(" for hit: ").append(url).toString());
                    }
                } finally {
                    // The connection is disconnected even when reading the response fails.
                    connection.disconnect();
                }
            } catch (IOException e) {
                DebugLog.warnWithThrowable(String.valueOf(url).concat(": hit not sent"), e);
            }
        }
    }
}
