/*
 * Pairs a key with its serialized bytes in final fields.
 */
package com.zalratec.android.gms.tagmanager;

import java.util.Arrays;

final class KeyAndSerialized {
    final String key;
    final byte[] serialized;

    KeyAndSerialized(String key, byte[] serialized) {
        this.key = key;
        this.serialized = serialized;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.key);
        // Only a content hash of the bytes is printed, so equal arrays print the same hash.
        int hashCode = Arrays.hashCode(this.serialized);
        // 54 covers the 43 fixed label characters plus up to 11 for the hash. A null key prints as
        // "null".
        return new StringBuilder((valueOf.length() + 54)).append("KeyAndSerialized: key = ").append(valueOf).append(" serialized hash = ").append(hashCode).toString();
    }
}
