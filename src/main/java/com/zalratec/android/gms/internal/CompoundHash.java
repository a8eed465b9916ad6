package com.zalratec.android.gms.internal;

import java.util.List;

/**
 * A compound hash of a listened location: the paths it is split at and the hash of each part.
 */
public final class CompoundHash {
    final List<List<String>> paths;
    final List<String> hashes;

    public CompoundHash(List<List<String>> paths, List<String> hashes) {
        this.paths = paths;
        this.hashes = hashes;
    }
}
