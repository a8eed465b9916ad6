/*
 * Macro under the EVENT id whose value is whatever the runtime's getContainerVersion returns at
 * evaluation time.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class EventMacro extends Macro {
    private static final String ID = FunctionType.EVENT.toString();
    private final ContainerRuntime dataLayer;

    public EventMacro(ContainerRuntime dataLayer) {
        super(ID);
        this.dataLayer = dataLayer;
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> parameters) {
        String str = this.dataLayer.getContainerVersion();
        // The parameters are ignored, and a null version yields the converter's error value rather
        // than a null entry.
        return str == null?ValueConverter.getErrorValue():ValueConverter.toValue(str);
    }
}
