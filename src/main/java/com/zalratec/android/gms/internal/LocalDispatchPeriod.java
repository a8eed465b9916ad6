package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.analytics.GoogleAnalytics;

/**
 * The local dispatch period: the waiting hits go out once it has passed; it is set on the
 * environment's worker thread.
 */
final class LocalDispatchPeriod {
    final ScheduledTask zzdpu;
    private final AnalyticsEnvironment environment;

    LocalDispatchPeriod(final AnalyticsEnvironment environment) {
        this.environment = environment;
        this.zzdpu = new ScheduledTask(environment) {
            @Override
            public final void run() {
                GoogleAnalytics.getInstance(environment.getContext()).dispatchLocalHits();
            }
        };
    }

    final void setLocalDispatchPeriod(int seconds) {
        this.environment.getDispatcher().post(new LocalDispatchPeriodTask(this, seconds));
    }
}
