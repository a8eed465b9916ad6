/*
 * Reads the function name from its property, turns every other property except FUNCTION into a
 * plain object, and hands both to the app's evaluator. The evaluator's result is turned back into
 * a value, while a missing evaluator or any exception it throws yields the error value instead.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;
import com.zalratec.android.gms.internal.ParamKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Calls a function the app registered, by the FUNCTION_CALL_NAME property, with the other
 * properties as its parameters; without an app evaluator the call fails.
 */
final class CustomFunctionCall extends Macro {
    private static final String ID = FunctionType.FUNCTION_CALL.toString();
    private static final String NAME = ParamKey.FUNCTION_CALL_NAME.toString();
    private final MacroEvaluator evaluator;

    public CustomFunctionCall(MacroEvaluator evaluator) {
        super(ID, NAME);
        this.evaluator = evaluator;
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> map) {
        String name = ValueConverter.getString(map.get(NAME));
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        for (Map.Entry<String, ItemEntry> entry : map.entrySet()) {
            // Both the name key and the FUNCTION key are dropped, so the function receives only
            // its own arguments.
            if (!entry.getKey().equals(NAME) && !entry.getKey().equals(ParamKey.FUNCTION.toString())) {
                parameters.put(entry.getKey(), ValueConverter.getObject(entry.getValue()));
            }
        }
        if (this.evaluator == null) {
            // String.valueOf keeps a null name printable as "null" in the log message.
            DebugLog.warn(String.valueOf(name).concat(": no custom function evaluator"));
            return ValueConverter.getErrorValue();
        }
        // Any exception from app code is logged and turned into the error value rather than passed
        // up to the caller.
        try {
            return ValueConverter.toValue(this.evaluator.evaluate(name, parameters));
        } catch (Exception e) {
            DebugLog.warnWithThrowable(String.valueOf(name).concat(": custom function threw"), e);
            return ValueConverter.getErrorValue();
        }
    }
}
