/*
 * A macro whose value is the device's Android API level.
 */
package com.zalratec.android.gms.tagmanager;

import android.os.Build;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class SdkVersionMacro extends Macro {
    private static final String ID = FunctionType.SDK_VERSION.toString();

    public SdkVersionMacro() {
        super(ID);
    }

    @Override
    public final boolean isCacheable() {
        // Build.VERSION.SDK_INT does not change while the process runs, so caching the result is
        // safe.
        return true;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> map) {
        return ValueConverter.toValue(Build.VERSION.SDK_INT);
    }
}
