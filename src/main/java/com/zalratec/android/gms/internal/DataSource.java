package com.zalratec.android.gms.internal;

/**
 * Loads data, from a cache or afresh.
 */
public interface DataSource {
    Object loadData() throws Exception;

    Object refreshData() throws Exception;
}
