/*
 * Base for analytics parts that share one AnalyticsEnvironment. A subclass does its setup in
 * onInitialize and can call checkInitialized to refuse work until initialize has run.
 */
package com.zalratec.android.gms.internal;

/**
 * A part of the analytics environment: usable once initialize has run its onInitialize.
 */
public abstract class AnalyticsComponent {
    private final AnalyticsEnvironment environment;
    private boolean initialized;

    protected AnalyticsComponent(AnalyticsEnvironment environment) {
        this.environment = environment;
    }

    protected abstract void onInitialize();

    public final void initialize() {
        // The flag is set only after onInitialize returns, so an exception thrown there leaves the
        // component uninitialized.
        onInitialize();
        this.initialized = true;
    }

    protected final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    protected final AnalyticsEnvironment getPlatform() {
        return this.environment;
    }
}
