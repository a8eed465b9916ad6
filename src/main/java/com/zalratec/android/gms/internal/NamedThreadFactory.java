/*
 * Creates threads through the platform's default thread factory and renames each one with the
 * fixed name given at construction. As a result, every thread from one factory carries the same
 * name.
 */
package com.zalratec.android.gms.internal;

import android.support.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Makes threads named after the pool they serve.
 */
public final class NamedThreadFactory implements ThreadFactory {
    private final String name;
    private final ThreadFactory delegate = Executors.defaultThreadFactory();

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public final Thread newThread(@NonNull Runnable runnable) {
        Thread thread = this.delegate.newThread(runnable);
        thread.setName(this.name);
        return thread;
    }
}
