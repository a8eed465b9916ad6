/*
 * Collects experiment rules into six separate ordered lists and strings into four name lists, then
 * passes all ten lists to a ContainerRule in one build call. Each add method appends to exactly
 * one list and returns the same builder, so calls can be chained. No add method removes duplicates
 * or rejects null.
 */
package com.zalratec.android.gms.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder for the {@link ContainerRule} class.
 */
public final class ExperimentConfigBuilder {
    private final List<ExperimentRule> primaryRules = new ArrayList<ExperimentRule>();
    private final List<ExperimentRule> secondaryRules = new ArrayList<ExperimentRule>();
    private final List<ExperimentRule> tertiaryRules = new ArrayList<ExperimentRule>();
    private final List<ExperimentRule> quaternaryRules = new ArrayList<ExperimentRule>();
    private final List<ExperimentRule> quinaryRules = new ArrayList<ExperimentRule>();
    private final List<ExperimentRule> senaryRules = new ArrayList<ExperimentRule>();
    private final List<String> firstNames = new ArrayList<String>();
    private final List<String> secondNames = new ArrayList<String>();
    private final List<String> thirdNames = new ArrayList<String>();
    private final List<String> fourthNames = new ArrayList<String>();

    /**
     * Package-private, so only code in this package can create a builder.
     */
    ExperimentConfigBuilder() {
    }

    /**
     * The builder's own list fields are passed in, not copies made here, and calling build twice
     * passes the same list objects both times. Arguments go in order: the six rule lists from
     * primary to senary, then the four name lists from first to fourth.
     */
    public final ContainerRule build() {
        return new ContainerRule(this.primaryRules, this.secondaryRules, this.tertiaryRules, this.quaternaryRules,
                this.quinaryRules, this.senaryRules, this.firstNames, this.secondNames, this.thirdNames, this.fourthNames);
    }

    /**
     * Appends even when the rule is already present, so a rule added twice appears twice in the
     * primary list.
     */
    public final ExperimentConfigBuilder addPrimaryRule(ExperimentRule rule) {
        this.primaryRules.add(rule);
        return this;
    }

    public final ExperimentConfigBuilder addSecondaryRule(ExperimentRule rule) {
        this.secondaryRules.add(rule);
        return this;
    }

    public final ExperimentConfigBuilder addTertiaryRule(ExperimentRule rule) {
        this.tertiaryRules.add(rule);
        return this;
    }

    public final ExperimentConfigBuilder addQuaternaryRule(ExperimentRule rule) {
        this.quaternaryRules.add(rule);
        return this;
    }

    public final ExperimentConfigBuilder addQuinaryRule(ExperimentRule rule) {
        this.quinaryRules.add(rule);
        return this;
    }

    public final ExperimentConfigBuilder addSenaryRule(ExperimentRule rule) {
        this.senaryRules.add(rule);
        return this;
    }

    /**
     * The name adders are declared in the order third, fourth, first, second, but each one still
     * targets the list that matches its own name.
     */
    public final ExperimentConfigBuilder addThirdName(String name) {
        this.thirdNames.add(name);
        return this;
    }

    public final ExperimentConfigBuilder addFourthName(String name) {
        this.fourthNames.add(name);
        return this;
    }

    public final ExperimentConfigBuilder addFirstName(String name) {
        this.firstNames.add(name);
        return this;
    }

    public final ExperimentConfigBuilder addSecondName(String name) {
        this.secondNames.add(name);
        return this;
    }
}
