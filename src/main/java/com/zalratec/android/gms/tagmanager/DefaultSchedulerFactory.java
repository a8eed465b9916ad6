/*
 * Supplies a new single-thread scheduled executor on every call; the NetworkContainerLoader passed
 * to the constructor is ignored.
 */
package com.zalratec.android.gms.tagmanager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

final class DefaultSchedulerFactory implements SchedulerFactory {
    DefaultSchedulerFactory(NetworkContainerLoader loader) {
    }

    @Override
    public final ScheduledExecutorService newScheduler() {
        return Executors.newSingleThreadScheduledExecutor();
    }
}
