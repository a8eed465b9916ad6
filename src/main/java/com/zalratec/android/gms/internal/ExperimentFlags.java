package com.zalratec.android.gms.internal;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared state of the experiment flags: set when their content changed.
 */
final class ExperimentFlags {
    static final AtomicBoolean changed = new AtomicBoolean();
}
