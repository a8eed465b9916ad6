/*
 * Wraps a DataSource so its loadData call can run as a Callable, returning its result and
 * propagating any exception.
 */
package com.zalratec.android.gms.internal;

import java.util.concurrent.Callable;

final class DataLoadCallable implements Callable {
    private DataSource source;

    DataLoadCallable(DataSource dataSource) {
        this.source = dataSource;
    }

    @Override
    public final Object call() throws Exception {
        return this.source.loadData();
    }
}
