package com.zalratec.android.gms.tagmanager;

/**
 * Holds the container server's base URL: the system property tagmanager.base_url, else the default.
 */
final class BaseUrlHolder {
    private String baseUrl = System.getProperty("tagmanager.base_url", "https://www.googletagmanager.com");

    public BaseUrlHolder() {
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }
}
