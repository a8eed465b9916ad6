/*
 * Queues a config fetch on the API client and reshapes a service answer into maps and lists. The
 * queued operation sends the app's package name, together with the operation's callback, to
 * ConfigService. Its zzb builds a FetchResult that carries only a status. The static helpers take
 * a ConfigResponse apart for callers.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Status;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Fetches through the client's ConfigService; the answer reaches the result through the
 * operation's ConfigResultCallback.
 */
final class ConfigLoaderImpl implements ConfigLoader {
    @Override
    public final PendingResult<ConfigResult> fetchConfig(GoogleApiClient client, ConfigSettings settings) {
        return client.enqueue(new ConfigFetchOperation(client) {
            @Override
            protected final void execute(Context context, ConfigService service) throws RemoteException {
                service.fetchConfig(callback, context.getPackageName());
            }

            @Override
            protected final ConfigResult zzb(Status status) {
                return new FetchResult(status, null);
            }
        });
    }

    static Status toStatus(int statusCode) {
        return new Status(statusCode);
    }

    /**
     * Returns null when the response has no values. Otherwise each namespace's map is copied into
     * a TreeMap, so its keys iterate in sorted order. The byte arrays themselves stay shared with
     * the response.
     */
    static Map<String, TreeMap<String, byte[]>> extractPayloadsByNamespace(ConfigResponse response) {
        if (response.getValues() == null) {
            return null;
        }
        Map<String, TreeMap<String, byte[]>> payloads = new HashMap<>();
        for (Map.Entry<String, Map<String, byte[]>> namespace : response.getValues().entrySet()) {
            payloads.put(namespace.getKey(), new TreeMap<>(namespace.getValue()));
        }
        return payloads;
    }

    static List<byte[]> extractPayloadList(ConfigResponse response) {
        // Hands back the response's own list, which may be null.
        return response.getPayloads();
    }
}
