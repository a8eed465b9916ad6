package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.internal.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared class for providing the common {@link ExecutorService} used for result
 * transformations.
 *
 */
public final class TransformExecutors {

    /**
     * With core size 0 and an unbounded queue, tasks are queued rather than starting new threads.
     * In practice one worker runs them, and it exits after 60 idle seconds.
     */
    private static final ExecutorService transformExecutor =
            new ThreadPoolExecutor(
                    0, 4,
                    60,
                    TimeUnit.SECONDS,
                    new LinkedBlockingQueue(),
                    new NamedThreadFactory("GAC_Transform"));

    /**
     * Returns the {@link ExecutorService} that should be used when performing
     * result transformations.
     */
    public static ExecutorService getTransformExecutor() {
        return transformExecutor;
    }
}
