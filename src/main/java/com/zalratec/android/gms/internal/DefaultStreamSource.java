/*
 * Fetches a URL's body as a stream and keeps the connection so close can release it.
 */
package com.zalratec.android.gms.internal;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens a URL with a GET request: 200 gives the body, 404 FileNotFoundException, any other status
 * StreamException.
 */
final class DefaultStreamSource implements StreamSource {
    /**
     * Only the most recent connection is kept. A second openStream call replaces it, and close
     * then disconnects only the newer one.
     */
    private HttpURLConnection connection;

    DefaultStreamSource() {
    }

    @Override
    public final InputStream openStream(String url) throws IOException {
        this.connection = (HttpURLConnection) new URL(url).openConnection();
        // Both the read and connect timeouts are 20000 ms, that is, 20 seconds each.
        this.connection.setReadTimeout(20000);
        this.connection.setConnectTimeout(20000);
        int code = this.connection.getResponseCode();
        if (code == HttpURLConnection.HTTP_OK) {
            return this.connection.getInputStream();
        }
        // For example, status 500 gives the message "Bad response: 500" and a StreamException. A
        // 404 gives the same kind of message in a FileNotFoundException.
        String message = new StringBuilder(25).append("Bad response: ").append(code).toString();
        if (code == HttpURLConnection.HTTP_NOT_FOUND) {
            throw new FileNotFoundException(message);
        }
        throw new StreamException(message);
    }

    @Override
    public final void close() {
        // The connection is null if openStream was never called, so close does nothing in that
        // case.
        if (this.connection != null) {
            this.connection.disconnect();
        }
    }
}
