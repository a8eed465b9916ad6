/*
 * Collects fetch settings through chained setters and passes itself to ConfigSettings on build;
 * the fields are package-private so the ConfigSettings constructor reads them directly.
 */
package com.zalratec.android.gms.internal;

import java.util.HashMap;
import java.util.Map;

public final class ConfigSettingsBuilder {
    /**
     * Defaults: cache expiration 43200, limit and threshold -1, app version 0, headers null.
     */
    long cacheExpiration=43200L;
    Map<String, String> headers;
    int appVersion;
    int limit=-1;
    int threshold=-1;
    public ConfigSettingsBuilder() {
    }

    /**
     * Each call creates a new ConfigSettings, but all of them share this builder's header map.
     */
    public final ConfigSettings build() {
        return new ConfigSettings(this);
    }

    // Stores the given app version.
    public final ConfigSettingsBuilder setAppVersion(int appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public final ConfigSettingsBuilder setLimit(int limit) {
        this.limit = limit;
        return this;
    }
public final ConfigSettingsBuilder setThreshold(int threshold) {
    this.threshold = threshold;
    return this;
}
    public final ConfigSettingsBuilder putHeader(String key, String value) {
        // The header map is created on the first putHeader; a repeated key overwrites the earlier
        // value.
        if(this.headers == null) {
            this.headers = new HashMap<>();
        }

        this.headers.put(key, value);
        return this;
    }

    public final ConfigSettingsBuilder setCacheExpiration(long cacheExpiration) {
        this.cacheExpiration = cacheExpiration;
        return this;
    }
}
