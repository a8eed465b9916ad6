/*
 * Base for macros that compare two arguments as numbers. compare converts both sides and then
 * delegates to compareNumbers, which each subclass supplies.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

abstract class NumberComparisonMacro extends BinaryArgMacro {
    public NumberComparisonMacro(String bindingVarName) {
        super(bindingVarName);
    }

    @Override
    protected final boolean compare(ItemEntry lhsParam, ItemEntry rhsParam, Map<String, ItemEntry> map) {
        NumberValue lhs = ValueConverter.toNumber(lhsParam);
        NumberValue rhs = ValueConverter.toNumber(rhsParam);
        // Returns false without calling compareNumbers if either side converts to the zero-number
        // instance. The check uses ==, so it matches only the object that getZeroNumber returns.
        if (lhs == ValueConverter.getZeroNumber() || rhs == ValueConverter.getZeroNumber()) {
            return false;
        }
        return compareNumbers(lhs, rhs, map);
    }

    protected abstract boolean compareNumbers(NumberValue numberValue, NumberValue numberValue2, Map<String, ItemEntry> map);
}
