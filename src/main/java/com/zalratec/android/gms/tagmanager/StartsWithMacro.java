/*
 * A predicate macro that is true when the first argument starts with the second.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class StartsWithMacro extends BinaryPredicateMacro {
    private static final String ID = FunctionType.STARTS_WITH.toString();

    public StartsWithMacro() {
        super(ID);
    }

    @Override
    protected final boolean matches(String value, String prefix, Map<String, ItemEntry> map) {
        // The comparison is case-sensitive; for example, ("abcdef", "abc") gives true and ("Abc",
        // "abc") gives false.
        return value.startsWith(prefix);
    }
}
