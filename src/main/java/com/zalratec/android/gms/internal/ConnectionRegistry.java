package com.zalratec.android.gms.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * The repos of each platform context, by database URL; the map is also the lock for changes.
 */
final class ConnectionRegistry {
    final Map<ConnectionHandle, Map<String, Repo>> connections = new HashMap<>();
}
