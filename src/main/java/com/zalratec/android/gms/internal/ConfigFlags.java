/*
 * Declares the analytics flags as static constants. Each is built by a Flag factory from its key
 * and two values, which are equal for every flag here.
 */
package com.zalratec.android.gms.internal;

/**
 * The analytics service's tunables, each with its value for this build.
 */
final class ConfigFlags {
    static final Flag<Boolean> featureEnabled = Flag.createBoolean("analytics.featureEnabled", true, true);
    static final Flag<Integer> maxRetries = Flag.createInt("analytics.maxRetries", 3, 3);
    /**
     * 10000 milliseconds is ten seconds.
     */
    static final Flag<Long> timeoutMillis = Flag.createLong("analytics.timeoutMillis", 10000L, 10000L);
    /**
     * 7200000 is 2 × 60 × 60 × 1000, two hours in milliseconds.
     */
    static final Flag<Long> intervalMillis = Flag.createLong("analytics.intervalMillis", 7200000L, 7200000L);
    static final Flag<Integer> batchSize = Flag.createInt("analytics.batchSize", 20, 20);
    static final Flag<Integer> queueLimit = Flag.createInt("analytics.queueLimit", 2000, 2000);
    static final Flag<String> primaryServer = Flag.createString("analytics.primaryServer", "http://localhost", "http://localhost");
    static final Flag<String> secondaryServer = Flag.createString("analytics.secondaryServer", "https://localhost", "https://localhost");
    static final Flag<String> fallbackServer = Flag.createString("analytics.fallbackServer", "http://localhost", "http://localhost");
    /**
     * 86400000 is 24 × 60 × 60 × 1000, one day in milliseconds.
     */
    static final Flag<Long> cacheExpiryMillis = Flag.createLong("analytics.cacheExpiryMillis", 86400000L, 86400000L);
    static final Flag<String> experimentIds = Flag.createString("analytics.experimentIds", "", "");
}
