/*
 * Filters API tasks by comparing each task's per-API count from a map against a threshold; when
 * disabled, every task passes.
 */
package com.zalratec.android.gms.internal;

import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.internal.Preconditions;

import java.util.Map;

final class ThresholdFilter implements ApiTaskFilter {
    private final int threshold;
    private final int total;

    private final Map<String, Integer> countsByKey;
    private final boolean filterEnabled;

    public ThresholdFilter(int threshold, int total, @NonNull Map<String, Integer> map, boolean filterEnabled) {
        this.threshold = threshold;
        this.total = total;
        this.countsByKey = Preconditions.checkNotNull(map);
        this.filterEnabled = filterEnabled;
    }

    // When enabled, a task passes only if its recorded count exceeds the threshold.
    @Override
    public final boolean accept(ApiTask apiTask) {
        boolean accepted = false;
        if (!this.filterEnabled) {
            return true;
        }
        // A total at or below the threshold rejects every task before any map lookup, e.g.
        // threshold 5 with total 5.
        if (this.total <= this.threshold) {
            return false;
        }
        Integer num = this.countsByKey.get(apiTask.getApiName());
        // API names absent from the map are rejected.
        if (num == null) {
            return false;
        }
        // Strictly greater: with threshold 3, a count of 3 is rejected and 4 accepted.
        if (num.intValue() > this.threshold) {
            accepted = true;
        }
        return accepted;
    }
}
