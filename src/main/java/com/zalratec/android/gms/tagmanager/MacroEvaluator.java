/*
 * Computes a value from a function id and its named parameters.
 */
package com.zalratec.android.gms.tagmanager;

import java.util.Map;

public interface MacroEvaluator {

    Object evaluate(String functionId, Map<String, Object> parameters);
}
