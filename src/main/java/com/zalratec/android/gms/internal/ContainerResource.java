package com.zalratec.android.gms.internal;

import java.util.List;
import java.util.Map;

/**
 * A container's content: its rules, its macros by name (each name may have several definitions,
 * which rules switch between) and its version.
 */
public final class ContainerResource {
    private final List<ExperimentConfig2> rules;
    private final Map<String, List<ExperimentRule>> macros;
    private final String version;

    public ContainerResource(List<ExperimentConfig2> rules, Map<String, List<ExperimentRule>> macros, String version) {
        this.rules = rules;
        this.macros = macros;
        this.version = version;
    }

    public final List<ExperimentConfig2> getRules() {
        return this.rules;
    }

    public final Map<String, List<ExperimentRule>> getMacros() {
        return this.macros;
    }

    public final String getVersion() {
        return this.version;
    }
}
