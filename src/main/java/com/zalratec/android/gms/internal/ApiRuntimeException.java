/*
 * Unchecked exception that wraps another throwable as its cause.
 */
package com.zalratec.android.gms.internal;

public final class ApiRuntimeException extends RuntimeException {
    public ApiRuntimeException(Throwable cause) {
        super(cause);
    }
}
