/*
 * Macro that reads its ARG0 argument as a string and returns it upper-cased. The argument key is
 * passed to the superclass constructor along with the function id.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.ParamKey;
import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class UppercaseFunction extends Macro {
    private static final String ID = FunctionType.UPPERCASE_STRING.toString();
    private static final String argumentKey = ParamKey.ARG0.toString();

    public UppercaseFunction() {
        super(ID, argumentKey);
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> map) {
        // toUpperCase() without a locale argument uses the device's default locale, so results can
        // differ between locales.
        return ValueConverter.toValue(ValueConverter.getString(map.get(argumentKey)).toUpperCase());
    }
}
