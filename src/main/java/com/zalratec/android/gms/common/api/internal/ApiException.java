/*
 * Turns a failed Status into a checked exception that keeps the status for callers.
 */
package com.zalratec.android.gms.common.api.internal;

import android.support.annotation.NonNull;

/**
 * A failed API call, carrying its status.
 */
public class ApiException extends Exception {
    protected final Status mStatus;

    public ApiException(@NonNull Status status) {
        // The message is the code, a colon and a space, then the status message; code 8 with a
        // null message gives "8: ".
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.mStatus = status;
    }
}
