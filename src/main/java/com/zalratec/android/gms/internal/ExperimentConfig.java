/*
 * Exposes flag values through static getters that read ConfigFlags on every call. It also keeps
 * two per-instance caches: whether the current process counts as the main one, and the parsed set
 * of experiment ids. The main-process answer is computed once under a lock and then kept. The id
 * set is rebuilt whenever the flag string differs from the one last parsed.
 */
package com.zalratec.android.gms.internal;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.zalratec.android.gms.common.internal.Preconditions;

import java.util.HashSet;
import java.util.Set;

public final class ExperimentConfig {
    /**
     * Last parsed experiment ids, paired with lastExperimentString, which holds the flag text they
     * came from.
     */
    private Set<Integer> experimentIdSet;
    private String lastExperimentString;
    /**
     * Null until isMainProcess first runs; volatile so that the unlocked first check sees a value
     * published by another thread.
     */
    private volatile Boolean isMainProcess;
    private final AnalyticsEnvironment component;

    protected ExperimentConfig(AnalyticsEnvironment analyticsEnvironment) {
        Preconditions.checkNotNull(analyticsEnvironment);
        this.component = analyticsEnvironment;
    }

    public static boolean isFeatureEnabled() {
        return ConfigFlags.featureEnabled.get().booleanValue();
    }

    public static int getMaxRetries() {
        return ConfigFlags.maxRetries.get().intValue();
    }

    public static long getTimeoutMillis() {
        return ConfigFlags.timeoutMillis.get().longValue();
    }

    public static long getIntervalMillis() {
        return ConfigFlags.intervalMillis.get().longValue();
    }

    public static int getBatchSize() {
        return ConfigFlags.batchSize.get().intValue();
    }

    public static int getQueueLimit() {
        return ConfigFlags.queueLimit.get().intValue();
    }

    public static String getPrimaryServer() {
        return ConfigFlags.primaryServer.get();
    }

    public static String getSecondaryServer() {
        return ConfigFlags.secondaryServer.get();
    }

    public static String getFallbackServer() {
        return ConfigFlags.fallbackServer.get();
    }

    public static long getCacheExpiryMillis() {
        return ConfigFlags.cacheExpiryMillis.get().longValue();
    }

    /**
     * Compares the application's declared process name with the current process name, and also
     * treats the analytics process as main. Once computed, the answer never changes for this
     * instance.
     */
    public final boolean isMainProcess() {
        if (this.isMainProcess == null) {
            synchronized (this) {
                if (this.isMainProcess == null) {
                    ApplicationInfo applicationInfo = this.component.getContext().getApplicationInfo();
                    String currentProcessName = com.zalratec.android.gms.common.util.ProcessUtils.getMyProcessName();
                    if (applicationInfo != null) {
                        String processName = applicationInfo.processName;
                        this.isMainProcess = Boolean.valueOf(processName != null && processName.equals(currentProcessName));
                    }
                    // Overrides both a mismatch and a missing answer when the current process is
                    // the analytics one.
                    if ((this.isMainProcess == null || !this.isMainProcess.booleanValue()) && "com.zalratec.android.gms.analytics".equals(currentProcessName)) {
                        this.isMainProcess = Boolean.TRUE;
                    }
                    // Reached only when getApplicationInfo returned null and the process is not
                    // the analytics one; the answer then defaults to true.
                    if (this.isMainProcess == null) {
                        this.isMainProcess = Boolean.TRUE;
                        this.component.getMonitor().logMessage("My process not in the list of running processes");
                    }
                }
            }
        }
        return this.isMainProcess.booleanValue();
    }

    public final Set<Integer> getExperimentIds() {
        int i = 0;
        String str = ConfigFlags.experimentIds.get();
        // Re-parse the comma-separated id list only when the flag value changed
        if (this.experimentIdSet == null || this.lastExperimentString == null || !this.lastExperimentString.equals(str)) {
            String[] split = TextUtils.split(str, ",");
            Set<Integer> hashSet = new HashSet<>();
            int length = split.length;
            while (i < length) {
                try {
                    // Entries that are not plain integers, such as "x" or " 5" with a leading
                    // space, are skipped silently, so "1,x,3" yields {1, 3}.
                    hashSet.add(Integer.valueOf(Integer.parseInt(split[i])));
                } catch (NumberFormatException e) {
                }
                i++;
            }
            this.lastExperimentString = str;
            this.experimentIdSet = hashSet;
        }
        return this.experimentIdSet;
    }
}
