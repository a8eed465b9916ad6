/*
 * Receives typed key-value settings from an XML configuration and copies the recognized keys into
 * one HitParams. Any boolean or tagged string, and any int or string key that is not recognized,
 * is logged to the environment's monitor and dropped.
 */
package com.zalratec.android.gms.internal;

/**
 * Builds the event parameters of an analytics configuration: category, action and label
 * strings, value and sample rate integers.
 */
final class AnalyticsStoreBuilder implements SettingsStore<HitParams> {
    private final AnalyticsEnvironment environment;
    private final HitParams params = new HitParams();

    AnalyticsStoreBuilder(AnalyticsEnvironment environment) {
        this.environment = environment;
    }

    @Override
    public final void putBoolean(String key, boolean value) {
        this.environment.getMonitor().logMessage("Bool xml configuration name not recognized: " + key);
    }

    @Override
    public final void putInt(String key, int value) {
        // Keys are matched exactly and case-sensitively, and a key that arrives twice overwrites
        // the earlier value.
        if ("value".equals(key)) {
            this.params.value = value;
        } else if ("sampleRate".equals(key)) {
            this.params.sampleRate = value;
        } else {
            this.environment.getMonitor().logMessage("Int xml configuration name not recognized: " + key);
        }
    }

    @Override
    public final void putString(String key, String value) {
        if ("category".equals(key)) {
            this.params.category = value;
        } else if ("action".equals(key)) {
            this.params.action = value;
        } else if ("label".equals(key)) {
            this.params.label = value;
        } else {
            this.environment.getMonitor().logMessage("String xml configuration name not recognized: " + key);
        }
    }

    @Override
    public final void putTaggedString(String key, String value) {
        this.environment.getMonitor().logMessage("Tagged string xml configuration name not recognized: " + key);
    }

    @Override
    public final HitParams getSettings() {
        // The same object is returned on every call, so a put made after getSettings still changes
        // what the caller holds.
        return this.params;
    }
}
