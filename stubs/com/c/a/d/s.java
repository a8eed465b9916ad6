// Stands in for the OneDrive SDK's HTTP transport (package com.c.a.d): runs each request on a background thread
// against the configured API root and answers its callback on the main thread.
package com.c.a.d;

import android.os.Handler;
import android.os.Looper;

import com.c.a.b.c_2;
import com.c.a.c.b_2;
import com.c.a.c.e_2;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class s {

    interface Call<T> {
        T run() throws Exception;
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private s() {
    }

    static <T> void async(final Call<T> call, final c_2<T> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = call.run();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(result);
                        }
                    });
                } catch (Exception e) {
                    final b_2 error = e instanceof b_2 ? (b_2) e : new b_2("Error during http request", e);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(error);
                        }
                    });
                }
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static HttpURLConnection open(e_2 config, String url, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Authorization", "bearer " + config.a().c());
        return connection;
    }

    /** Throws the service's error, with its message as the cause, for an error status. */
    static void check(HttpURLConnection connection) throws IOException, b_2 {
        int status = connection.getResponseCode();
        if (status >= 400) {
            String message = connection.getResponseMessage();
            InputStream errorStream = connection.getErrorStream();
            if (errorStream != null) {
                try (Reader reader = new InputStreamReader(errorStream, "UTF-8")) {
                    JsonObject error = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("error");
                    if (error != null && error.has("message")) {
                        message = error.get("message").getAsString();
                    }
                } catch (RuntimeException e) {
                    // not a JSON error body: keep the status message
                }
            }
            throw new b_2("Error code: " + status, new IOException(message));
        }
    }

    static JsonObject readJson(HttpURLConnection connection) throws IOException, b_2 {
        check(connection);
        try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    static String encode(String id) {
        try {
            return URLEncoder.encode(id, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
