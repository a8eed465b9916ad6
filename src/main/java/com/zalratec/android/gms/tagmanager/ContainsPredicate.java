/*
 * Binary predicate that holds when the first string contains the second, for example "checkout"
 * and "out"; an empty second string always matches.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class ContainsPredicate extends BinaryPredicateMacro {
    private static final String ID = FunctionType.CONTAINS.toString();

    public ContainsPredicate() {
        super(ID);
    }

    @Override
    protected final boolean matches(String paramString1, String paramString2, Map<String, ItemEntry> paramMap) {
        return paramString1.contains(paramString2);
    }
}
