/*
 * Holds immutable settings for building configuration flags: a Uri, an optional account, a
 * GServices name prefix, a suffix and two booleans. The with-methods return a new copy with one
 * value changed, and getStringFlag hands this configuration to ConfigFlag to build a string flag.
 */
package com.zalratec.android.gms.internal;

import android.net.Uri;

public final class FlagConfig {
    final String account;
    final Uri uri;
    private final String gservicesPrefix;
    final String suffix;
    private final boolean skipGservices;
    final boolean extraOption;

    public FlagConfig(Uri uri) {
        this(null, uri, "", "", false, false);
    }

    private FlagConfig(String account, Uri uri, String gservicesPrefix, String suffix, boolean skipGservices, boolean extraOption) {
        this.account = account;
        this.uri = uri;
        this.gservicesPrefix = gservicesPrefix;
        this.suffix = suffix;
        this.skipGservices = skipGservices;
        this.extraOption = extraOption;
    }

    // Returns null when GServices lookup is skipped.
    final String gservicesName(String name) {
        if (this.skipGservices) {
            return null;
        }
        // The lookup key is the prefix followed by the name, e.g. prefix "a:" and name "b" give
        // "a:b". An empty name yields a new copy of the prefix, and a null name appends the text
        // "null".
        String valueOf = String.valueOf(this.gservicesPrefix);
        String valueOf2 = String.valueOf(name);
        return valueOf2.length() != 0 ? valueOf.concat(valueOf2) : new String(valueOf);
    }

    public final ConfigFlag<String> getStringFlag(String name, String defaultValue) {
        return ConfigFlag.createStringFlag(this, name, defaultValue);
    }

    public final FlagConfig withPrefix(String prefix) {
        // Rejected because the prefix only feeds the GServices lookup, which this configuration
        // skips.
        if (this.skipGservices) {
            throw new IllegalStateException("Cannot set GServices prefix and skip GServices");
        }
        return new FlagConfig(this.account, this.uri, prefix, this.suffix, this.skipGservices, this.extraOption);
    }

    public final FlagConfig withSuffix(String suffix) {
        return new FlagConfig(this.account, this.uri, this.gservicesPrefix, suffix, this.skipGservices, this.extraOption);
    }
}
