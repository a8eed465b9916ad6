/*
 * Resumes every repo registered under one connection handle, holding the registry's connections
 * map as a lock while it walks them.
 */
package com.zalratec.android.gms.internal;

import java.util.Iterator;
import java.util.Map;

final class ResumeAllTask implements Runnable {


    private ConnectionHandle connection;
    private ConnectionRegistry registry;

   
    ResumeAllTask(ConnectionRegistry registry, ConnectionHandle connection) {
        this.registry = registry;
        this.connection = connection;
    }

    @Override
    public final void run() {
        synchronized (registry.connections) {
            // An unknown handle is ignored.
            if(registry.connections.containsKey(connection)) {
                Iterator iterator = ((Map)registry.connections.get(connection)).values().iterator();
                // The loop ends when the iterator is exhausted, so a handle with no repos resumes
                // nothing.
                do {
                    if(!iterator.hasNext())
                        break;
                    Repo repo = (Repo)iterator.next();
                    repo.resume();
                } while(true);
            }
        }
    }
}
