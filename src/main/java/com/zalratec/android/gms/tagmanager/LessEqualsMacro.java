/*
 * Number comparison macro that is true when the first number is less than or equal to the second.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class LessEqualsMacro extends NumberComparisonMacro {
    private static final String ID = FunctionType.LESS_EQUALS.toString();

    public LessEqualsMacro() {
        super(ID);
    }

    @Override
    protected final boolean compareNumbers(NumberValue numberValue, NumberValue numberValue2, Map<String, ItemEntry> map) {
        // Equal values such as 3 and 3 make compareTo return 0, which also yields true.
        return numberValue.compareTo(numberValue2) <= 0;
    }
}
