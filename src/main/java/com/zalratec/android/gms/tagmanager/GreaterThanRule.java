/*
 * Numeric rule under the GREATER_THAN function id that passes only when the left NumberValue is
 * strictly greater.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class GreaterThanRule extends NumberComparisonMacro {
    private static final String ID = FunctionType.GREATER_THAN.toString();

    public GreaterThanRule() {
        super(ID);
    }

    @Override
    protected final boolean compareNumbers(NumberValue left, NumberValue right, Map<String, ItemEntry> parameters) {
        // Strict test: 3 against 3 gives compareTo 0 and false, while 4 against 3 gives true.
        return left.compareTo(right) > 0;
    }
}
