package com.zalratec.android.gms.internal;

import android.content.Context;

/**
 * Knows where containers are fetched from: the container server's base URL.
 */
public final class ContainerFetcher {
    private final Context context;
    private String baseUrl;

    public ContainerFetcher(Context context) {
        this.context = context;
    }

    public final void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
