/*
 * Keeps the given map itself rather than a copy and builds its message only when getMessage is
 * called, so the text reflects the map's entries at that moment.
 */
package com.zalratec.android.gms.common.api.internal;

import android.support.v4.util.ArrayMap;

import com.zalratec.android.gms.common.ConnectionResult;

/**
 * Not every API asked for could connect; holds the result of each.
 */
public class AvailabilityException extends Exception {
    private final ArrayMap<ApiKey<?>, ConnectionResult> zzfjm;

    public AvailabilityException(ArrayMap<ApiKey<?>, ConnectionResult> results) {
        this.zzfjm = results;
    }

    @Override
    public String getMessage() {
        StringBuilder message = new StringBuilder();
        // The flag starts true and flips on the first success, so an empty map yields the "None"
        // prefix with no entries listed.
        boolean allFailed = true;
        for (ApiKey<?> key : this.zzfjm.keySet()) {
            ConnectionResult result = this.zzfjm.get(key);
            if (result.isSuccess()) {
                allFailed = false;
            }
            message.append(key.zzagm()).append(": ").append(result).append("; ");
        }
        return (allFailed ? "None of the queried APIs are available. " : "Some of the queried APIs are unavailable. ") + message;
    }
}
