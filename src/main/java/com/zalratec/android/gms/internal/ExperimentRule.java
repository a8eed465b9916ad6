package com.zalratec.android.gms.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * One function call of a container (a macro, predicate or tag): its properties by key, the
 * FUNCTION property naming the function, and an optional value pushed to the data layer after the
 * call is evaluated.
 */
public final class ExperimentRule {
    private final Map<String, ItemEntry> properties;
    private final ItemEntry source;

    public ExperimentRule(Map<String, ItemEntry> properties, ItemEntry source) {
        this.properties = new HashMap<String, ItemEntry>(properties);
        this.source = source;
    }

    public final Map<String, ItemEntry> getProperties() {
        return this.properties;
    }

    public final void setProperty(String key, ItemEntry value) {
        this.properties.put(key, value);
    }

    public final ItemEntry getSource() {
        return this.source;
    }
}
