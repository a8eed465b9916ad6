package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FunctionId;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class GreaterEqualsRule extends ValueComparisonRule {
    private static final String ID = FunctionId.GREATER_EQUALS.toString();

    public GreaterEqualsRule() {
        super(ID);
    }

    @Override
    protected final boolean compare(NumberValue left, NumberValue right, Map<String, ItemEntry> parameters) {
        // True when left is at or above right, so equal numbers pass.
        return left.compareWith(right) >= 0;
    }
}
