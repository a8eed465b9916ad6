/*
 * A RequestError subtype, built either empty or from a NetworkResponse.
 */
package com.zalratec.android.gms.internal;

public class ServiceError extends RequestError {
    public ServiceError() {
        super();
    }

    public ServiceError(NetworkResponse response) {
        super(response);
    }
}
