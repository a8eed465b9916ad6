/*
 * Macro under the GTM_VERSION id that needs no parameter keys and always evaluates to the fixed
 * string "4.00".
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class GtmVersionMacro extends Macro {
    private static final String ID = FunctionType.GTM_VERSION.toString();

    public GtmVersionMacro() {
        super(ID, new String[0]);
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> parameters) {
        return ValueConverter.toValue("4.00");
    }
}
