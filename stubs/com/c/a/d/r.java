// Stands in for the OneDrive SDK's item content request (obfuscated com.c.a.d.r): download and upload.
package com.c.a.d;

import com.c.a.b.c_2;
import com.c.a.b.e_2;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class r {

    private final com.c.a.c.e_2 config;
    private final String url;

    r(com.c.a.c.e_2 config, String url) {
        this.config = config;
        this.url = url;
    }

    /** Downloads: hands over the content stream, still open, for the caller to read off the main thread. */
    public void a(c_2<InputStream> callback) {
        s.async(new s.Call<InputStream>() {
            @Override
            public InputStream run() throws Exception {
                HttpURLConnection connection = s.open(config, url, "GET");
                s.check(connection);
                return connection.getInputStream();
            }
        }, callback);
    }

    /** Uploads size bytes from the stream, which it closes, reporting progress as it goes. */
    public void a(final InputStream stream, final long size, final e_2<p> callback) {
        s.async(new s.Call<p>() {
            @Override
            public p run() throws Exception {
                HttpURLConnection connection = s.open(config, url, "PUT");
                connection.setDoOutput(true);
                connection.setChunkedStreamingMode(0);
                try (InputStream in = stream; OutputStream out = connection.getOutputStream()) {
                    byte[] buffer = new byte[8 * 1024];
                    long sent = 0;
                    long lastPercent = -1;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        sent += read;
                        final long current = sent;
                        long percent = size > 0 ? current * 100 / size : -1;
                        if (percent != lastPercent && size > 0) {
                            lastPercent = percent;
                            s.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.a(current, size);
                                }
                            });
                        }
                    }
                }
                return new p(s.readJson(connection));
            }
        }, callback);
    }
}
