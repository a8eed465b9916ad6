package com.zalratec.android.gms.internal;

/**
 * An error of an HTTP request, with the response that came with it when there was one.
 */
@SuppressWarnings("serial")
public class RequestError extends Exception {
    public final NetworkResponse networkResponse;

    public RequestError() {
        this.networkResponse = null;
    }

    public RequestError(NetworkResponse response) {
        this.networkResponse = response;
    }
}
