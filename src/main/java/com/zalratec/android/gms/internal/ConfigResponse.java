package com.zalratec.android.gms.internal;

import java.util.List;
import java.util.Map;

/**
 * The service's answer to a fetch: a status code (6502 and 6507 come with the time throttling
 * ends), the values by namespace and key, and the experiment payloads.
 */
public final class ConfigResponse {
    private final int statusCode;
    private final long throttleEndTimeMillis;
    private final Map<String, Map<String, byte[]>> values;
    private final List<byte[]> payloads;

    public ConfigResponse(int statusCode, long throttleEndTimeMillis, Map<String, Map<String, byte[]>> values, List<byte[]> payloads) {
        this.statusCode = statusCode;
        this.throttleEndTimeMillis = throttleEndTimeMillis;
        this.values = values;
        this.payloads = payloads;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final long getThrottleEndTimeMillis() {
        return throttleEndTimeMillis;
    }

    final Map<String, Map<String, byte[]>> getValues() {
        return values;
    }

    final List<byte[]> getPayloads() {
        return payloads;
    }
}
