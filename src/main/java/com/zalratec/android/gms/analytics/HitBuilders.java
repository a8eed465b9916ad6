/*
 * Each builder collects string parameters in its own map. Subclasses put the hit type under "&t"
 * in their constructor and add typed setters that all go through set. The generic self type lets a
 * chain keep the subclass type, so new EventBuilder().setCustomDimension(1, "a").setCategory("c")
 * compiles because the first call returns EventBuilder.
 */
package com.zalratec.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Builders of the parameter maps that Tracker.send takes, one per hit type.
 */
public class HitBuilders {

    protected static class HitBuilder<T extends HitBuilder> {
        private final Map<String, String> params = new HashMap<String, String>();

        public final T set(String name, String value) {
            // A null name is ignored without error. A null value is stored, so that key ends up
            // present with a null value.
            if (name != null) {
                this.params.put(name, value);
            }
            return (T) this;
        }

        public T setCustomDimension(int index, String dimension) {
            // The index is appended to the key, e.g. index 3 gives "&cd3"; no range check is made.
            // The key stays distinct from the plain "&cd" that Tracker adds.
            return set("&cd" + index, dimension);
        }

        public T setCustomMetric(int index, float metric) {
            // The metric is stored in Float.toString form, e.g. 1.5f becomes "1.5" and 2f becomes
            // "2.0".
            return set("&cm" + index, Float.toString(metric));
        }

        public Map<String, String> build() {
            // Returns a copy, so later set calls on the builder do not change maps that were
            // already built.
            return new HashMap<String, String>(this.params);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }

        public EventBuilder setValue(long value) {
            return set("&ev", Long.toString(value));
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }

    public static class ExceptionBuilder extends HitBuilder<ExceptionBuilder> {
        public ExceptionBuilder() {
            set("&t", "exception");
        }

        public ExceptionBuilder setDescription(String description) {
            return set("&exd", description);
        }

        public ExceptionBuilder setFatal(boolean fatal) {
            return set("&exf", fatal ? "1" : "0");
        }
    }
}
