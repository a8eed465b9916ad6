package com.zalratec.android.gms.internal;

import java.util.List;
import java.util.Map;

/**
 * What a persistent connection tells its owner: data at a path (set or merged, with the listen's
 * tag or null), range merges, readiness, online state, server info and a lost connection.
 */
public interface ConnectionDelegate {
    void zza(List<String> path, Object data, boolean merge, Long tag);

    void zza(List<String> path, List<RangeMerge> merges, Long tag);

    void zzbsl();

    void zzci(boolean online);

    void zzah(Map<String, Object> info);

    void onDisconnect();
}
