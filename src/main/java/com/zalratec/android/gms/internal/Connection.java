package com.zalratec.android.gms.internal;

import java.util.List;
import java.util.Map;

/**
 * A repo's connection to the database server. Each path is given as its list of keys; a merge's
 * values are keyed by their paths relative to it.
 */
public interface Connection {
    void listen(List<String> path, NodeIndex index, ListenHashSource hash, Long tag, CompletionCallback callback);

    void unlisten(List<String> path, NodeIndex index);

    void put(List<String> path, Object value, CompletionCallback callback);

    void merge(List<String> path, Map<String, Object> values, CompletionCallback callback);

    void refreshAuthToken(String token);

    void interrupt(String reason);

    void resume(String reason);
}
