/*
 * A macro whose value is a fixed runtime version number.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class RuntimeVersionMacro extends Macro {
    private static final String ID = FunctionType.RUNTIME_VERSION.toString();

    public RuntimeVersionMacro() {
        super(ID);
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> map) {
        // The value is a constant, which is why isCacheable returns true.
        return ValueConverter.toValue(65833898L);
    }
}
