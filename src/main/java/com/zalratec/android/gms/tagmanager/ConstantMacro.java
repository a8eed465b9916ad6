/*
 * Macro whose result is whatever ItemEntry sits under the VALUE parameter key, returned unchanged.
 * The static getters expose its function ID and that key.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ParamKey;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class ConstantMacro extends Macro {
    private static final String ID = FunctionType.CONSTANT.toString();
    private static final String VALUE = ParamKey.VALUE.toString();

    public static String getIdKey() {
        return ID;
    }

    public static String getValueKey() {
        return VALUE;
    }

    public ConstantMacro() {
        // The VALUE key is passed to the base class along with the ID.
        super(ID, VALUE);
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public ItemEntry evaluate(Map<String, ItemEntry> map) {
        // If the key is absent, map.get yields null and that null is returned.
        return map.get(VALUE);
    }
}
