package com.zalratec.android.gms.internal;

import java.util.Locale;

/**
 * The property names of a function call in a container (the lower-case name).
 */
public enum ParamKey {
    ALGORITHM, ARG0, ARG1, CLEAR_PERSISTENT_DATA_LAYER_PREFIX, COMPONENT, CONVERSION_ID, DEFAULT_VALUE, FUNCTION,
    FUNCTION_CALL_NAME, GROUP, IGNORE_CASE, INSTANCE_NAME, ITEM_SEPARATOR, MAX, MIN, NAME, NOT_DEFAULT_MACRO,
    OUTPUT_FORMAT, PUSH_AFTER_EVALUATE, TRACKING_ID, URL, VALUE;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.US);
    }
}
