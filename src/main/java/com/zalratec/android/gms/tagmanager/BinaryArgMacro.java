/*
 * Base for macros that compare two parameters and give a boolean value. evaluate checks for error
 * values, then looks up ARG0 and ARG1 and hands both to the subclass's compare, wrapping the
 * answer through ValueConverter.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.ItemEntry;
import com.zalratec.android.gms.internal.ParamKey;
import java.util.Map;

public abstract class BinaryArgMacro extends Macro {
    private static final String arg0Key = ParamKey.ARG0.toString();
    private static final String arg1Key = ParamKey.ARG1.toString();

    public BinaryArgMacro(String id) {
        super(id, arg0Key, arg1Key);
    }

    protected abstract boolean compare(ItemEntry left, ItemEntry right, Map<String, ItemEntry> parameters);

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> parameters) {
        // Any parameter holding the error value makes the result false.
        for(ItemEntry value : parameters.values()) {
            // Compared by reference, so only the shared error instance counts, not an equal copy.
            if(value == ValueConverter.getErrorValue()) {
                return ValueConverter.toValue(false);
            }
        }

        ItemEntry arg0 = parameters.get(arg0Key);
        ItemEntry arg1 = parameters.get(arg1Key);
        // A missing ARG0 or ARG1 yields false without calling compare, so subclasses receive
        // non-null arguments.
        return ValueConverter.toValue(arg0 != null && arg1 != null?this.compare(arg0, arg1, parameters):false);
    }
}
