/*
 * Returns the platform release string Build.VERSION.RELEASE as a cacheable macro value. The static
 * block sets the function ID before any constructor reads it.
 */
package com.zalratec.android.gms.tagmanager;

import android.os.Build;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class OsVersionMacro extends Macro {
    private static final String ID;

    static {
        ID = FunctionType.OS_VERSION.toString();
    }

    public OsVersionMacro() {
        super(ID);
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> map) {
        return ValueConverter.toValue(Build.VERSION.RELEASE);
    }
}
