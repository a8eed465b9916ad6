/*
 * Holds a container's fetch, refresh and expiration timestamps, fixed at construction, plus a
 * version string that can be set later and stays null until a non-blank value arrives.
 */
package com.zalratec.android.gms.tagmanager;

import android.text.TextUtils;

final class ContainerMetadata {
    private String version;
    private final long fetchTime;
    private final long refreshTime;
    private final long expirationTime;

    /**
     * Parameters run fetch, expiration, refresh, which is not the field order, so callers must
     * pass expiration second.
     */
    ContainerMetadata(long fetchTime, long expirationTime, long refreshTime) {
        super();
        this.fetchTime = fetchTime;
        this.expirationTime = expirationTime;
        this.refreshTime = refreshTime;
    }

    final long getFetchTime() {
        return this.fetchTime;
    }

    final long getRefreshTime() {
        return this.refreshTime;
    }

    final String getVersion() {
        return this.version;
    }

    // Blank or null versions are ignored.
    final void setVersion(String version) {
        // Trimming is only for the blank test; the stored version keeps its surrounding spaces.
        if(version != null && !TextUtils.isEmpty(version.trim())) {
            this.version = version;
        }

    }
}
