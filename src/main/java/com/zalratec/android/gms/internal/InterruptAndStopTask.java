/*
 * Interrupts every repo registered under one connection handle, then stops the connection if none
 * of those repos still has listeners. It holds the registry's connections map as a lock for the
 * whole pass, and an unknown handle is ignored.
 */
package com.zalratec.android.gms.internal;

import java.util.Collection;
import java.util.Map;

final class InterruptAndStopTask implements Runnable {

    private ConnectionHandle connection;
    private ConnectionRegistry registry;



    InterruptAndStopTask(ConnectionRegistry registry, ConnectionHandle connection) {
        this.registry = registry;
        this.connection = connection;

    }

    @Override
    public final void run() {
        synchronized (registry.connections) {
            if(registry.connections.containsKey(connection)) {
                boolean allIdle = true;
                for (Repo repo : (Collection<Repo>) ((Map) registry.connections.get(connection)).values()) {
                    repo.interrupt();
                    // Every repo is interrupted even after one with listeners has been found; the
                    // flag decides only whether to stop.
                    allIdle = allIdle && !repo.hasListeners();
                }
                // The connection is stopped only when no repo on it still has listeners.
                if(allIdle)
                    connection.stop();
            }
        }
    }
}
