package com.zalratec.android.gms.internal;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Creates the per-connection collaborators; every method except createScheduler takes the
 * ConnectionHandle it serves.
 */
public interface ComponentFactory
{
    Connection createConnection(ConnectionHandle external, ConnectionConfig conn, ConnectionListener listener, ConnectionInfo info);

    TokenProvider createScheduler(ScheduledExecutorService executor);

    TaskScheduler createLogger(ConnectionHandle conn);

    PersistenceManager createPersistence(ConnectionHandle conn, String log);

    AuthProvider createAuth(ConnectionHandle conn, AuthConfig config, List<String> settings);

    ConnectionExecutor createStorage(ConnectionHandle external);

    String getSessionId(ConnectionHandle conn);
}
