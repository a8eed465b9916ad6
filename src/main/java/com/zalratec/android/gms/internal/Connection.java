package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.connection.idl.ListenHashProvider;

import java.util.List;

/**
 * A repo's connection to the database server. Each path is given as its list of keys.
 */
public interface Connection {
    void listen(List<String> path, NodeIndex index, ListenHashProvider hash, Long tag, CompletionCallback callback);

    void unlisten(List<String> path, NodeIndex index);

    void put(List<String> path, Object value, CompletionCallback callback);

    void refreshAuthToken(String token);

    void interrupt(String reason);

    void resume(String reason);
}
