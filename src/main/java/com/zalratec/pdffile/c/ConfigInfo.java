package com.zalratec.pdffile.c;

/**
 * The remote config client's state: its settings and when it last fetched.
 */
public class ConfigInfo {
    private final FirebaseRemoteConfigSettings configSettings;
    private final long fetchTimeMillis;

    ConfigInfo(FirebaseRemoteConfigSettings configSettings, long fetchTimeMillis) {
        this.configSettings = configSettings;
        this.fetchTimeMillis = fetchTimeMillis;
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return configSettings;
    }

    /**
     * -1 before the first successful fetch.
     */
    public long getFetchTimeMillis() {
        return fetchTimeMillis;
    }
}
