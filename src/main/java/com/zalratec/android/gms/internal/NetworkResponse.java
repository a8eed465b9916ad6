package com.zalratec.android.gms.internal;

import java.util.Map;

/**
 * The body and headers of an HTTP response.
 */
public class NetworkResponse {
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse(byte[] data, Map<String, String> headers) {
        this.data = data;
        this.headers = headers;
    }
}
