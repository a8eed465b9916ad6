package com.zalratec.android.gms.internal;

/**
 * The on-device cache of a connection's data and writes.
 */
public interface PersistenceManager {
}
