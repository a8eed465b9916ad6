/*
 * Wraps a DataSource so its refreshData call can run as a Callable, returning its result and
 * propagating any thrown exception.
 */
package com.zalratec.android.gms.internal;

import java.util.concurrent.Callable;

final class DataRefreshCallable implements Callable {
    private DataSource source;

    DataRefreshCallable(DataSource dataSource) {
        this.source = dataSource;
    }

    @Override
    public final Object call() throws Exception {
        return this.source.refreshData();
    }
}
