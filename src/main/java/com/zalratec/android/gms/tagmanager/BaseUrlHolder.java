package com.zalratec.android.gms.tagmanager;

/**
 * Holds a fixed base URL; nothing in this class changes it.
 */
final class BaseUrlHolder {
    private String baseUrl = "https://www.googletagmanager.com";

    public BaseUrlHolder() {
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }
}
