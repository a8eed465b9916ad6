package com.zalratec.android.gms.internal;

/**
 * The analytics service's tunables, each with its value for this build.
 */
final class ConfigFlags {
    static final Flag<Boolean> featureEnabled = Flag.createBoolean("analytics.service_enabled", true, true);
    static final Flag<Integer> maxRetries = Flag.createInt("analytics.max_retries", 3, 3);
    static final Flag<Long> timeoutMillis = Flag.createLong("analytics.service_client.idle_disconnect_millis", 10000L, 10000L);
    static final Flag<Long> intervalMillis = Flag.createLong("analytics.dispatch_alarm_millis", 7200000L, 7200000L);
    static final Flag<Integer> batchSize = Flag.createInt("analytics.max_batch_post_length", 20, 20);
    static final Flag<Integer> queueLimit = Flag.createInt("analytics.max_hits_per_dispatch", 2000, 2000);
    static final Flag<String> primaryServer = Flag.createString("analytics.insecure_host", "http://localhost", "http://localhost");
    static final Flag<String> secondaryServer = Flag.createString("analytics.secure_host", "https://localhost", "https://localhost");
    static final Flag<String> fallbackServer = Flag.createString("analytics.fallback_host", "http://localhost", "http://localhost");
    static final Flag<Long> cacheExpiryMillis = Flag.createLong("analytics.service_monitor_interval", 86400000L, 86400000L);
    static final Flag<String> experimentIds = Flag.createString("analytics.first_party_experiment_id", "", "");
}
