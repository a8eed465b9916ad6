package com.zalratec.android.gms.internal;

/**
 * Copies of container values.
 */
public final class ValueUtil {
    /**
     * A new value with the same fields; its arrays are the original's until the caller replaces
     * them.
     */
    public static ItemEntry copyValue(ItemEntry value) {
        ItemEntry copy = new ItemEntry();
        copy.type = value.type;
        copy.string = value.string;
        copy.listItem = value.listItem;
        copy.mapKey = value.mapKey;
        copy.mapValue = value.mapValue;
        copy.macroReference = value.macroReference;
        copy.functionId = value.functionId;
        copy.integerValue = value.integerValue;
        copy.containsReferences = value.containsReferences;
        copy.escaping = value.escaping;
        copy.templateToken = value.templateToken;
        copy.booleanValue = value.booleanValue;
        return copy;
    }
}
