/*
 * Factory contract for the parts a connection is built from; most methods take a ConnectionHandle,
 * while createScheduler takes only an executor. Return types do not follow the method names: for
 * example, createLogger yields a TaskScheduler and createAuth yields a Logger.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.connection.idl.ConnectionConfig;
import com.zalratec.pdffile.database.connection.idl.PersistentConnectionDelegate;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public interface ComponentFactory
{
    Connection createConnection(ConnectionHandle external, ConnectionConfig conn, PersistentConnectionDelegate listener, HostInfo info);

    TokenProvider createScheduler(ScheduledExecutorService executor);

    TaskScheduler createLogger(ConnectionHandle conn);

    PersistenceManager createPersistence(ConnectionHandle conn, String log);

    Logger createAuth(ConnectionHandle conn, int config, List<String> settings);

    ConnectionExecutor createStorage(ConnectionHandle external);

    String getSessionId(ConnectionHandle conn);
}
