/*
 * Holds a container's rules, its macros grouped by name, and its version, and builds all three
 * from a MetadataProto. fromProto first turns the proto's macro, tag and predicate entries into
 * ExperimentRule lists. It then groups the macro list by name and resolves each rule's index
 * arrays against those lists into ContainerRule objects. The getters return the stored list and
 * map themselves.
 */
package com.zalratec.android.gms.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A container's content: its rules, its macros by name (each name may have several definitions,
 * which rules switch between) and its version.
 */
public final class ContainerResource {
    private final List<ContainerRule> rules;
    private final Map<String, List<ExperimentRule>> macros;
    private final String version;

    public ContainerResource(List<ContainerRule> rules, Map<String, List<ExperimentRule>> macros, String version) {
        this.rules = rules;
        this.macros = macros;
        this.version = version;
    }

    public final List<ContainerRule> getRules() {
        return this.rules;
    }

    public final Map<String, List<ExperimentRule>> getMacros() {
        return this.macros;
    }

    public final String getVersion() {
        return this.version;
    }

    /**
     * The resource a served or stored one holds: macros grouped by their INSTANCE_NAME, and each
     * rule's lists taken from the macro, tag and predicate lists by index.
     */
    public static ContainerResource fromProto(MetadataProto proto) {
        // All three lists are built before any rule, because rules refer into them by position.
        List<ExperimentRule> macroCalls = toCalls(proto.macros);
        List<ExperimentRule> tagCalls = toCalls(proto.tags);
        List<ExperimentRule> predicateCalls = toCalls(proto.predicates);
        Map<String, List<ExperimentRule>> macros = new HashMap<String, List<ExperimentRule>>();
        for (ExperimentRule macro : macroCalls) {
            ItemEntry name = macro.getProperties().get(ParamKey.INSTANCE_NAME.toString());
            // Macros without an INSTANCE_NAME property all share one group, under the empty-string
            // key.
            String key = name == null ? "" : name.string;
            // Macros that share a name are appended to one list in proto order.
            if (!macros.containsKey(key)) {
                macros.put(key, new ArrayList<ExperimentRule>());
            }
            macros.get(key).add(macro);
        }
        List<ContainerRule> rules = new ArrayList<ContainerRule>();
        for (RecordEntry rule : proto.rules) {
            // Indexes 0 and 1 select predicates, 2 and 3 select tags, and 4 and 5 select macros,
            // following ContainerRule's constructor order. Each rule needs at least six index
            // arrays, and its four name lists start empty.
            rules.add(new ContainerRule(pick(predicateCalls, rule.indexes[0]), pick(predicateCalls, rule.indexes[1]), pick(tagCalls, rule.indexes[2]),
                    pick(tagCalls, rule.indexes[3]), pick(macroCalls, rule.indexes[4]), pick(macroCalls, rule.indexes[5]), new ArrayList<String>(),
                    new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>()));
        }
        return new ContainerResource(rules, macros, proto.version);
    }

    private static List<ExperimentRule> toCalls(ItemEntry[] values) {
        String sourceKey = ParamKey.PUSH_AFTER_EVALUATE.toString();
        List<ExperimentRule> calls = new ArrayList<ExperimentRule>();
        for (ItemEntry value : values) {
            Map<String, ItemEntry> properties = new HashMap<String, ItemEntry>();
            // Keys and values are paired by position up to the shorter array, and a repeated key
            // keeps its last value.
            for (int i = 0; i < value.mapKey.length && i < value.mapValue.length; i++) {
                properties.put(value.mapKey[i].string, value.mapValue[i]);
            }
            // The PUSH_AFTER_EVALUATE entry is taken out of the properties and passed to the
            // ExperimentRule separately, as null when it is absent.
            ItemEntry source = properties.remove(sourceKey);
            calls.add(new ExperimentRule(properties, source));
        }
        return calls;
    }

    private static List<ExperimentRule> pick(List<ExperimentRule> calls, int[] indexes) {
        List<ExperimentRule> picked = new ArrayList<ExperimentRule>();
        // Out-of-range indexes are dropped silently. With three calls, indexes {1, 5} pick call 1
        // only.
        for (int index : indexes) {
            if (index >= 0 && index < calls.size()) {
                picked.add(calls.get(index));
            }
        }
        return picked;
    }
}
