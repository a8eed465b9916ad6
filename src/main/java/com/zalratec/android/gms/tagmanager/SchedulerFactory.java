/*
 * Declares one method that supplies a ScheduledExecutorService to its caller.
 */
package com.zalratec.android.gms.tagmanager;

import java.util.concurrent.ScheduledExecutorService;

interface SchedulerFactory {
    ScheduledExecutorService newScheduler();
}
