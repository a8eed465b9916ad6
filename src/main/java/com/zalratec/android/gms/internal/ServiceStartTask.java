/*
 * ScheduledTask whose run starts the given ServiceController; TaskRunner calls run off the main
 * thread, and only while the task is scheduled.
 */
package com.zalratec.android.gms.internal;

final class ServiceStartTask extends ScheduledTask {
    private ServiceController service;

    ServiceStartTask(ServiceController serviceController, AnalyticsEnvironment analyticsEnvironment) {
        super(analyticsEnvironment);
        this.service = serviceController;
    }

    @Override
    public final void run() {
        this.service.start();
    }
}
