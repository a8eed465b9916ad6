package com.zalratec.android.gms.common;

/**
 * Thrown when the services host is missing or unusable and the user cannot mend it.
 */
@SuppressWarnings("serial")
public final class GooglePlayServicesNotAvailableException extends Exception {
    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        this.errorCode = errorCode;
    }
}
