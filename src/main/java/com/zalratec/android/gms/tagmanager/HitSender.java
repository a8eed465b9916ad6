package com.zalratec.android.gms.tagmanager;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends hits (GET requests to URLs) one after another on its own thread.
 */
final class HitSender implements TaskRunner {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final ConnectionFactory connectionFactory = new HttpConnectionFactory();

    private HitSender() {
    }

    static HitSender createSender(Context context) {
        return new HitSender();
    }

    @Override
    public final void execute(Runnable task) {
        this.executor.execute(task);
    }

    @Override
    public final void fetchUrl(final String url) {
        execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = HitSender.this.connectionFactory.openConnection(new URL(url));
                    try {
                        int code = connection.getResponseCode();
                        if (code != 200) {
                            DebugLog.warn(new StringBuilder(url.length() + 30).append("Bad response ").append(code).append(" for hit: ").append(url).toString());
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    DebugLog.warnWithThrowable(String.valueOf(url).concat(": hit not sent"), e);
                }
            }
        });
    }
}
