/*
 * Holds an Android context together with an executor service for experiment work; constructing the
 * client is its only behaviour.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExperimentClient {
    private final Context mContext;

    private final ExecutorService executor;

    private static Integer FIRST_FLAG = 0;
    private static Integer SECOND_FLAG = 1;

    public ExperimentClient(Context context) {
        // The public constructor creates a new single-thread executor for each client, so tasks
        // submitted to it run one at a time in submission order.
        this(context, Executors.newSingleThreadExecutor());
    }

    private ExperimentClient(Context context, ExecutorService executor) {
        this.mContext = context;
        this.executor = executor;
    }
}
