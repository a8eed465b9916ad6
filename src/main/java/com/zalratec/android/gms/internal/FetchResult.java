/*
 * Holds the outcome of one config fetch: a status, a throttle end time, byte values grouped by
 * namespace then key, and a list of raw payloads. Constructors that take no throttle time store
 * -1. getBytes reads values through the nested maps and falls back to a caller-supplied default,
 * while getKeySets exposes the keys of each namespace.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Status;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class FetchResult implements ConfigResult{
    private final long throttleEndTimeMillis;
    private final Status mStatus;
    /**
     * Outer key is the namespace, inner TreeMap maps each key to its bytes; may be null.
     */
    private final Map<String, TreeMap<String, byte[]>> payloadsByNamespace;
    private final List<byte[]> payloadList;

    /**
     * Chains through the private constructor and ends with -1 and a null payload list.
     */
    public FetchResult(Status status, Map<String, TreeMap<String, byte[]>> payloads) {
        this(status, payloads, -1L);
    }

    // The throttle end time argument is ignored; -1 is always stored.
    private FetchResult(Status status, Map<String, TreeMap<String, byte[]>> payloads, long throttleEndTime) {
        this(status, payloads, -1L, null);
    }

    public FetchResult(Status status, Map<String, TreeMap<String, byte[]>> payloads, long throttleEndTime, List<byte[]> payloadList) {
        this.mStatus = status;
        this.payloadsByNamespace = payloads;
        this.throttleEndTimeMillis = throttleEndTime;
        this.payloadList = payloadList;
    }

    public FetchResult(Status status,  Map<String, TreeMap<String, byte[]>> payloads, List<byte[]> payloadList) {
        this(status, payloads, -1L, payloadList);
    }

    @Override
    public final Status getStatus() {
        return this.mStatus;
    }

    @Override
    public final long getThrottleEndTimeMillis() {
        return this.throttleEndTimeMillis;
    }

    @Override
    public final byte[] getBytes(String key, byte[] defaultValue, String namespace) {
        // Example: with payloads {"ns": {"a": b1}}, getBytes("a", d, "ns") returns b1, while
        // getBytes("a", d, "other") or getBytes("z", d, "ns") returns d; a null outer map also
        // gives d.
        boolean hasNamespace = false;
        boolean hasKey = false;
        if (this.payloadsByNamespace == null) {
            hasKey = false;
        }
        else if (this.payloadsByNamespace.get(namespace) == null) {
            hasNamespace = false;
        }else {
        hasNamespace = true;}
        if (hasNamespace) {
            // A key mapped to a null array counts as absent, so the default is returned.
            if (this.payloadsByNamespace.get(namespace).get(key) != null) {
                hasKey = true;
            }
        }
        if (hasKey) {
            return payloadsByNamespace.get(namespace).get(key);
        }
        return defaultValue;
    }

    @Override
    public final List<byte[]> getPayloads() {
        return this.payloadList;
    }

    @Override
    public final Map<String, Set<String>> getKeySets() {
        // Builds a fresh map whose values are the inner TreeMaps' keySet views, so keys come in
        // sorted order and follow later changes to those inner maps.
        Map<String, Set<String>> keySets = new HashMap<>();
        if (this.payloadsByNamespace != null) {
            Set<String> namespaces = this.payloadsByNamespace.keySet();
            for (String namespace : namespaces) {
                Map<String, byte[]> currMap = this.payloadsByNamespace.get(namespace);
                // Namespaces mapped to null are left out; a null outer map gives an empty result.
                if(currMap !=null){
                    keySets.put(namespace,currMap.keySet());
                }

            }
        }

        return keySets;
    }
}
