package com.zalratec.android.gms.common;

import android.content.Intent;

/**
 * Thrown when the services host is unusable in a way the user can mend through the given intent.
 */
@SuppressWarnings("serial")
public final class GooglePlayServicesRepairableException extends Exception {
    private final int connectionStatusCode;
    private final Intent intent;

    public GooglePlayServicesRepairableException(int connectionStatusCode, String message, Intent intent) {
        super(message);
        this.connectionStatusCode = connectionStatusCode;
        this.intent = intent;
    }

    public int getConnectionStatusCode() {
        return connectionStatusCode;
    }
}
