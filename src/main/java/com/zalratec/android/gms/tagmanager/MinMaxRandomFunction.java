/*
 * Macro that returns a random whole number between the MIN and MAX parameters. It falls back to
 * the range 0 to Integer.MAX_VALUE when either bound is missing, is an error value, or the bounds
 * are reversed.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ParamKey;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class MinMaxRandomFunction extends Macro {
    private static final String ID = FunctionType.RANDOM.toString();
    private static final String minArgKey = ParamKey.MIN.toString();
    private static final String maxArgKey = ParamKey.MAX.toString();

    public MinMaxRandomFunction() {
        super(ID);
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> parameters) {
        double min = 0.0d;
        ItemEntry minEntry = parameters.get(minArgKey);
        ItemEntry maxEntry = parameters.get(maxArgKey);
        double max = 2.147483647E9d;
        // Both bounds must be present and must not be the error sentinel; otherwise the defaults
        // stay.
        if (!(minEntry == null || minEntry == ValueConverter.getErrorValue() || maxEntry == null || maxEntry == ValueConverter.getErrorValue())) {
            NumberValue minNumber = ValueConverter.toNumber(minEntry);
            NumberValue maxNumber = ValueConverter.toNumber(maxEntry);
            if (!(minNumber == ValueConverter.getZeroNumber() || maxNumber == ValueConverter.getZeroNumber())) {
                min = minNumber.doubleValue();
                max = maxNumber.doubleValue();
                // Also falls back to the defaults when either bound is NaN
                if (!(min <= max)) {
                    max = 2.147483647E9d;
                    min = 0.0d;
                }
            }
        }
        // Math.random lies in [0,1), so min 1 and max 3 give 1 to 3 after rounding, returned from
        // a long.
        return ValueConverter.toValue(Math.round(((max - min) * Math.random()) + min));
    }
}
