/*
 * Opens an HTTP connection for a URL, so callers can swap in their own way of opening connections.
 */
package com.zalratec.android.gms.tagmanager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

interface ConnectionFactory {
    HttpURLConnection openConnection(URL url) throws IOException;
}
