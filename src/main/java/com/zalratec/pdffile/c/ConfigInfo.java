package com.zalratec.pdffile.c;

/**
 * The remote config client's state: its settings and when it last fetched.
 */
public class ConfigInfo {
    private final f_2 configSettings;
    private final long fetchTimeMillis;

    ConfigInfo(f_2 configSettings, long fetchTimeMillis) {
        this.configSettings = configSettings;
        this.fetchTimeMillis = fetchTimeMillis;
    }

    public f_2 getConfigSettings() {
        return configSettings;
    }

    /**
     * -1 before the first successful fetch.
     */
    public long getFetchTimeMillis() {
        return fetchTimeMillis;
    }
}
