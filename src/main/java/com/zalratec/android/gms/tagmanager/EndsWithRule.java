/*
 * Rule predicate under the ENDS_WITH function id that succeeds when the value string ends with the
 * operand string.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class EndsWithRule extends BinaryPredicateMacro {
    private static final String ID = FunctionType.ENDS_WITH.toString();

    public EndsWithRule() {
        super(ID);
    }

    @Override
    protected final boolean matches(String value, String operand, Map<String, ItemEntry> parameters) {
        // An empty operand always matches, since every string ends with "".
        return value.endsWith(operand);
    }
}
