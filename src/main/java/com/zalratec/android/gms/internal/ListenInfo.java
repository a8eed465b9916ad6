package com.zalratec.android.gms.internal;

/**
 * The tag a filtered listen is known by on the server.
 */
final class ListenInfo {
    private final long tag;

    ListenInfo(long tag) {
        this.tag = tag;
    }

    long getTag() {
        return tag;
    }
}
