package com.zalratec.android.gms.internal;

/**
 * An error of an HTTP request, with the response that came with it when there was one.
 */
@SuppressWarnings("serial")
public class zzaa extends Exception {
    public final NetworkResponse networkResponse;

    public zzaa() {
        this.networkResponse = null;
    }

    public zzaa(NetworkResponse response) {
        this.networkResponse = response;
    }
}
