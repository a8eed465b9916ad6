/*
 * Runnable that calls cleanup on the ServiceController it was built with each time it runs.
 */
package com.zalratec.android.gms.internal;

final class ServiceCleanupTask implements Runnable {
    private ServiceController service;

    ServiceCleanupTask(ServiceController serviceController) {
        this.service = serviceController;
    }

    @Override
    public final void run() {
        this.service.cleanup();
    }
}
