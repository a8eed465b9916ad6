/*
 * Numeric rule under the GREATER_EQUALS function id that passes when the left NumberValue is at
 * least the right one.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class GreaterEqualsRule extends NumberComparisonMacro {
    private static final String ID = FunctionType.GREATER_EQUALS.toString();

    public GreaterEqualsRule() {
        super(ID);
    }

    @Override
    protected final boolean compareNumbers(NumberValue left, NumberValue right, Map<String, ItemEntry> parameters) {
        // Equal values pass: 3 against 3 gives compareTo 0, which satisfies >= 0, so the result is
        // true.
        return left.compareTo(right) >= 0;
    }
}
