package com.zalratec.android.gms.internal;

/**
 * The no-argument form carries no response; the other passes one to super.
 */
public class ServiceError extends zzaa {
    public ServiceError() {
        super();
    }

    public ServiceError(NetworkResponse response) {
        super(response);
    }
}
