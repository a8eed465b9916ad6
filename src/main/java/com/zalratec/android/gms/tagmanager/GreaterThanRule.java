package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FunctionId;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class GreaterThanRule extends ValueComparisonRule {
    private static final String ID = FunctionId.GREATER_THAN.toString();

    public GreaterThanRule() {
        super(ID);
    }

    @Override
    protected final boolean compare(NumberValue left, NumberValue right, Map<String, ItemEntry> parameters) {
        // Strictly greater: equal numbers fail here, unlike GreaterEqualsRule.
        return left.compareWith(right) > 0;
    }
}
