package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.analytics.GoogleAnalytics;

/**
 * Runs the analytics service's dispatching: started, it sends the waiting hits and stops again
 * once idle for the service timeout; a service error stops it and cleans up on the worker thread.
 */
final class ServiceController {
    private final AnalyticsEnvironment environment;
    private final ScheduledTask startTask;
    private final ScheduledTask stopTask;
    private boolean started;

    ServiceController(AnalyticsEnvironment environment) {
        this.environment = environment;
        this.startTask = new ServiceStartTask(this, environment);
        this.stopTask = new ServiceStopTask(this, environment);
    }

    final void start() {
        this.started = true;
        GoogleAnalytics.getInstance(this.environment.getContext()).dispatchLocalHits();
        this.stopTask.schedule(ExperimentConfig.getTimeoutMillis());
    }

    final void stop() {
        this.started = false;
        this.startTask.cancel();
        this.stopTask.cancel();
    }

    final void onServiceError() {
        this.environment.getDispatcher().post(new ServiceCleanupTask(this));
    }

    final void cleanup() {
        if (this.started) {
            stop();
            this.environment.getMonitor().logMessage("Analytics service stopped after an error");
        }
        this.startTask.schedule(ExperimentConfig.getIntervalMillis());
    }
}
