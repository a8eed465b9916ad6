/*
 * ScheduledTask whose run stops the given ServiceController; TaskRunner calls run off the main
 * thread, and only while the task is scheduled.
 */
package com.zalratec.android.gms.internal;

final class ServiceStopTask extends ScheduledTask {
    private ServiceController service;

    ServiceStopTask(ServiceController serviceController, AnalyticsEnvironment analyticsEnvironment) {
        super(analyticsEnvironment);
        this.service = serviceController;
    }

    @Override
    public final void run() {
        this.service.stop();
    }
}
