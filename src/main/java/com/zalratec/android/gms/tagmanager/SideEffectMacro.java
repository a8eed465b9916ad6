/*
 * A base for macros that run for their effect and return no usable value.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

abstract class SideEffectMacro extends Macro {
    public SideEffectMacro(String id, String... requiredKeys) {
        super(id, requiredKeys);
    }

    public abstract void execute(Map<String, ItemEntry> map);

    @Override
    public boolean isCacheable() {
        // Not cacheable, so execute runs on every evaluation instead of being skipped.
        return false;
    }

    @Override
    public ItemEntry evaluate(Map<String, ItemEntry> map) {
        execute(map);
        // Callers always get the error value, whatever execute did.
        return ValueConverter.getErrorValue();
    }
}
