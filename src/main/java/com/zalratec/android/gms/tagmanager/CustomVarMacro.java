/*
 * Macro that reads a data-layer value under the name parameter. When that value is null, it
 * returns the default-value parameter, or the error value if that is also missing.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.ParamKey;
import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class CustomVarMacro extends Macro {
    private static final String ID = FunctionType.CUSTOM_VAR.toString();
    private static final String NAME = ParamKey.NAME.toString();
    private static final String defaultValueKey = ParamKey.DEFAULT_VALUE.toString();
    private final DataLayer dataLayer;

    public CustomVarMacro(DataLayer dataLayer) {
        // NAME is passed as the macro's parameter key list.
        super(ID, new String[]{NAME});
        this.dataLayer = dataLayer;
    }

    @Override
    public final boolean isCacheable() {
        // Not cacheable, because the data-layer value can change between evaluations.
        return false;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> paramMap) {
        // The name parameter is converted to a string before the lookup.
        Object localObject = this.dataLayer.get(ValueConverter.getString(paramMap.get(NAME)));
        ItemEntry localItemEntry;
        if (localObject == null) {
            localItemEntry = paramMap.get(defaultValueKey);
            if (localItemEntry == null)
                localItemEntry = ValueConverter.getErrorValue();
        } else {
            localItemEntry = ValueConverter.toValue(localObject);
        }
        return localItemEntry;
    }
}
