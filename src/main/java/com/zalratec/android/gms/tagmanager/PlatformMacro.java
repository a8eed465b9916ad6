/*
 * Macro that reports the platform as the string "Android". It ignores its parameters and is marked
 * cacheable.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;
import java.util.Map;

final class PlatformMacro extends Macro {
    private static final String ID = FunctionType.PLATFORM.toString();
    private static final ItemEntry androidValue = ValueConverter.toValue("Android");

    public PlatformMacro() {
        super(ID);
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> parameters) {
        // The same instance, built once at class load, is returned on every call.
        return androidValue;
    }
}
