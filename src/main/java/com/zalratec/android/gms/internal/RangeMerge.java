package com.zalratec.android.gms.internal;

import java.util.List;

/**
 * A range merge: the value replaces the children between the start path and the end path.
 */
public final class RangeMerge {
    private final List<String> start;
    private final List<String> end;
    private final Object value;

    public RangeMerge(List<String> start, List<String> end, Object value) {
        this.start = start;
        this.end = end;
        this.value = value;
    }

    public final List<String> zzbtb() {
        return start;
    }

    public final List<String> zzbtc() {
        return end;
    }

    public final Object zzbtd() {
        return value;
    }
}
