/*
 * Turns any reported throwable into an error callback on the controller; the throwable itself is
 * not passed on.
 */
package com.zalratec.android.gms.internal;

final class ServiceErrorHandler implements ThrowableHandler {
    private ServiceController service;

    ServiceErrorHandler(ServiceController serviceController) {
        this.service = serviceController;
    }

    @Override
    public final void reportError(Throwable throwable) {
        this.service.onServiceError();
    }
}
