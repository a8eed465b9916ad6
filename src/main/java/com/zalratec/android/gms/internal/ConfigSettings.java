/*
 * Fetch settings copied from a ConfigSettingsBuilder at build time. The header map reference is
 * taken as is, so headers added to the builder afterwards also appear here.
 */
package com.zalratec.android.gms.internal;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ConfigSettings {
    private final int threshold;
    private final int limit;
    private final List<NameValuePair> entries;
    private final Map<String, String> headers;
    private final long cacheExpiration;
    private final int appVersion;

    ConfigSettings(ConfigSettingsBuilder builder) {
        this.cacheExpiration = builder.cacheExpiration;
        this.headers = builder.headers;
        this.appVersion = builder.appVersion;
        this.entries=null;
        this.limit=builder.limit;
        this.threshold=builder.threshold;
    }

    public final long getCacheExpiration() {
        return this.cacheExpiration;
    }

    public final Map<String, String> getHeaders() {
        // Returns an empty map when putHeader was never called, so callers need no null check.
        return this.headers == null ? Collections.emptyMap() : this.headers;
    }

    public final int getAppVersion() {
        return this.appVersion;
    }

    /**
     * -1 unless set on the builder.
     */
    public final int getThreshold() {
        return this.threshold;
    }

    /**
     * -1 unless set on the builder.
     */
    public final int getLimit(){return this.limit;}
}
