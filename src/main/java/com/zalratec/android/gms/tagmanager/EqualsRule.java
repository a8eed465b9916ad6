/*
 * Rule predicate under the EQUALS function id that compares the value string with the operand
 * string.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

public final class EqualsRule extends BinaryPredicateMacro {
    private static final String ID = FunctionType.EQUALS.toString();

    public EqualsRule() {
        super(ID);
    }

    @Override
    protected final boolean matches(String value, String operand, Map<String, ItemEntry> parameters) {
        // Exact, case-sensitive match with no trimming or type coercion.
        return value.equals(operand);
    }
}
