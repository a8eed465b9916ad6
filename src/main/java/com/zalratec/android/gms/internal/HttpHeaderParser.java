/*
 * Two stateless static helpers read response headers: parseCharset scans the Content-Type
 * parameters, and parseCacheHeaders turns Cache-Control into a CacheEntry holding the body, ETag,
 * headers and an expiry time.
 */
package com.zalratec.android.gms.internal;

import java.util.Map;

/**
 * Reads the charset and the caching rules of an HTTP response from its headers.
 */
public class HttpHeaderParser {

    public static String parseCharset(Map<String, String> headers) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                // "charset=UTF-8" splits into two parts. A parameter with no '=' or with a second
                // one is skipped. The name match ignores case, and the value is returned as
                // written, quotes included.
                String[] pair = param.trim().split("=");
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        // Used when there are no headers, no Content-Type or no charset parameter.
        return "ISO-8859-1";
    }

    public static CacheEntry parseCacheHeaders(NetworkResponse response) {
        Map<String, String> headers = response.headers;
        long maxAge = 0;
        String cacheControl = headers == null ? null : headers.get("Cache-Control");
        if (cacheControl != null) {
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                // Either directive anywhere in the list returns null, even after a max-age was
                // read.
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                }
                if (token.startsWith("max-age=")) {
                    try {
                        // Offset 8 skips "max-age=". A later max-age replaces an earlier one, and
                        // a bad number resets it to 0.
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (NumberFormatException e) {
                        maxAge = 0;
                    }
                }
            }
        }
        CacheEntry entry = new CacheEntry();
        entry.data = response.data;
        entry.etag = headers == null ? null : headers.get("ETag");
        // Absolute milliseconds: max-age=60 read at time T gives T + 60000. With no max-age, ttl
        // is the current time.
        entry.ttl = System.currentTimeMillis() + maxAge * 1000;
        entry.responseHeaders = headers;
        return entry;
    }
}
