/*
 * Result of a config fetch: a status, a throttle end time, byte values looked up by key and
 * namespace, the key sets of each namespace and a list of raw payloads.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ConfigResult
        extends Result {
    @Override
    Status getStatus();

    long getThrottleEndTimeMillis();

    byte[] getBytes(String key, byte[] defaultRetVal, String namespace);

    Map<String, Set<String>> getKeySets();

    List<byte[]> getPayloads();
}
