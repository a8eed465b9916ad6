package com.zalratec.android.gms.internal;

import java.util.Map;

/**
 * A response kept for reuse: its body, entity tag, expiry time and headers.
 */
public class CacheEntry {
    public byte[] data;
    public String etag;
    public long ttl;
    public Map<String, String> responseHeaders;
}
