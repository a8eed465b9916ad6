/*
 * Opens connections with the platform's URL.openConnection and returns them as HttpURLConnection.
 */
package com.zalratec.android.gms.tagmanager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

final class HttpConnectionFactory implements ConnectionFactory {
    @Override
    public final HttpURLConnection openConnection(URL url) throws IOException {
	// The cast holds only for URLs whose connection is an HttpURLConnection, such as http or
	// https; other schemes throw ClassCastException.
	return (HttpURLConnection) url.openConnection();
    }
}
