/*
 * A macro whose value is the current wall-clock time in milliseconds since the epoch.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class TimeMacro extends Macro {
    private static final String ID = FunctionType.TIME.toString();

    public TimeMacro() {
        super(ID);
    }

    @Override
    public final boolean isCacheable() {
        // The value changes on every call, so it must not be cached.
        return false;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> map) {
        return ValueConverter.toValue(System.currentTimeMillis());
    }
}
