/*
 * Holds one rule's six ExperimentRule lists and four name lists exactly as the constructor
 * received them, without copying. The getters return the stored lists themselves, so a change made
 * through one of them shows up in the rule. The four name lists have no getters and appear only in
 * toString.
 */
package com.zalratec.android.gms.internal;

import java.util.List;

/**
 * One rule of a container: it matches when all its positive predicates are true and none of its
 * negative ones; a matching rule adds and removes tags and macros.
 */
public final class ContainerRule {
    private final List<ExperimentRule> positivePredicates;
    private final List<ExperimentRule> negativePredicates;
    private final List<ExperimentRule> addedTags;
    private final List<ExperimentRule> removedTags;
    private final List<ExperimentRule> addedMacros;
    private final List<ExperimentRule> removedMacros;
    /**
     * These name lists sit beside the ExperimentRule lists. ContainerResource.fromProto always
     * passes them as new empty lists.
     */
    private final List<String> addedTagNames;
    private final List<String> removedTagNames;
    private final List<String> addedMacroNames;
    private final List<String> removedMacroNames;

    /**
     * Takes ten lists in a fixed order: the two predicate lists, added and removed tags, added and
     * removed macros, then the four name lists. ContainerResource.fromProto relies on this order
     * when it picks lists by index.
     */
    public ContainerRule(List<ExperimentRule> positivePredicates, List<ExperimentRule> negativePredicates, List<ExperimentRule> addedTags,
            List<ExperimentRule> removedTags, List<ExperimentRule> addedMacros, List<ExperimentRule> removedMacros, List<String> addedTagNames,
            List<String> removedTagNames, List<String> addedMacroNames, List<String> removedMacroNames) {
        this.positivePredicates = positivePredicates;
        this.negativePredicates = negativePredicates;
        this.addedTags = addedTags;
        this.removedTags = removedTags;
        this.addedMacros = addedMacros;
        this.removedMacros = removedMacros;
        this.addedTagNames = addedTagNames;
        this.removedTagNames = removedTagNames;
        this.addedMacroNames = addedMacroNames;
        this.removedMacroNames = removedMacroNames;
    }

    public final List<ExperimentRule> getPositivePredicates() {
        return this.positivePredicates;
    }

    public final List<ExperimentRule> getNegativePredicates() {
        return this.negativePredicates;
    }

    public final List<ExperimentRule> getAddedTags() {
        return this.addedTags;
    }

    public final List<ExperimentRule> getRemovedTags() {
        return this.removedTags;
    }

    public final List<ExperimentRule> getAddedMacros() {
        return this.addedMacros;
    }

    public final List<ExperimentRule> getRemovedMacros() {
        return this.removedMacros;
    }

    @Override
    public final String toString() {
        // Prints every field using each list's own toString, showing each pair of name lists as
        // added / removed.
        return "Positive predicates: " + this.positivePredicates + "  Negative predicates: " + this.negativePredicates + "  Add tags: " + this.addedTags
                + "  Remove tags: " + this.removedTags + "  Add macros: " + this.addedMacros + "  Remove macros: " + this.removedMacros
                + "  Tag names: " + this.addedTagNames + " / " + this.removedTagNames + "  Macro names: " + this.addedMacroNames + " / " + this.removedMacroNames;
    }
}
