/*
 * Lowercases the string form of its single argument and returns the result as a cacheable macro
 * value.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.ParamKey;
import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class LowercaseMacro extends Macro {
    private static final String ID = FunctionType.LOWERCASE_STRING.toString();
    private static final String arg0Key = ParamKey.ARG0.toString();

    public LowercaseMacro() {
        // Passes arg0Key to the base class along with the ID; evaluate reads that same key from
        // the parameter map.
        super(ID, arg0Key);
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> map) {
        return ValueConverter.toValue(ValueConverter.getString(map.get(arg0Key)).toLowerCase());
    }
}
