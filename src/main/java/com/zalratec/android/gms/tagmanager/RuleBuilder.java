/*
 * Collects the parts of a container rule: a set of rules, lists of macros and macro names keyed by
 * rule, matching negative lists, and one default macro. The add methods fill the collections and
 * the getters hand back the same live collections for the code that reads them.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.ContainerRule;
import com.zalratec.android.gms.internal.ExperimentRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RuleBuilder {
    /**
     * It is a HashSet, so adding the same rule twice keeps one entry.
     */
    private final Set<ContainerRule> rules = new HashSet<ContainerRule>();
    /**
     * Lists are created only on first use, so a rule with no macros has no key rather than an
     * empty list.
     */
    private final Map<ContainerRule, List<ExperimentRule>> macrosByRule = new HashMap<ContainerRule, List<ExperimentRule>>();
    private final Map<ContainerRule, List<String>> ruleMacroNames = new HashMap<ContainerRule, List<String>>();
    private final Map<ContainerRule, List<ExperimentRule>> negativeMacrosByRule = new HashMap<ContainerRule, List<ExperimentRule>>();
    private final Map<ContainerRule, List<String>> negativeRuleMacroNames = new HashMap<ContainerRule, List<String>>();
    /**
     * Stays null until setDefaultMacro is called.
     */
    private ExperimentRule defaultMacro;

    public RuleBuilder() {
    }

    public final void addRule(ContainerRule rule) {
        this.rules.add(rule);
    }

    public final void addMacro(ContainerRule rule, ExperimentRule macro) {
        // Creates the rule's list the first time the rule is seen; after that it appends, so
        // duplicate macros are kept in order.
        List<ExperimentRule> list = this.macrosByRule.get(rule);
        if (list == null) {
            list = new ArrayList<ExperimentRule>();
            this.macrosByRule.put(rule, list);
        }
        list.add(macro);
    }

    /**
     * Works the same way as addMacro but for names; duplicates are kept.
     */
    public final void addMacroName(ContainerRule rule, String name) {
        List<String> list = this.ruleMacroNames.get(rule);
        if (list == null) {
            list = new ArrayList<String>();
            this.ruleMacroNames.put(rule, list);
        }
        list.add(name);
    }

    /**
     * Each call replaces any earlier default.
     */
    public final void setDefaultMacro(ExperimentRule macro) {
        this.defaultMacro = macro;
    }

    /**
     * Keeps negative macros apart from the positive lists, with the same lazy list creation.
     */
    public final void addNegativeMacro(ContainerRule rule, ExperimentRule macro) {
        List<ExperimentRule> list = this.negativeMacrosByRule.get(rule);
        if (list == null) {
            list = new ArrayList<ExperimentRule>();
            this.negativeMacrosByRule.put(rule, list);
        }
        list.add(macro);
    }

    public final void addNegativeMacroName(ContainerRule rule, String name) {
        List<String> list = this.negativeRuleMacroNames.get(rule);
        if (list == null) {
            list = new ArrayList<String>();
            this.negativeRuleMacroNames.put(rule, list);
        }
        list.add(name);
    }

    /**
     * The getters return the internal collections, not copies, so changes made by callers show up
     * in this builder.
     */
    public final Set<ContainerRule> getRules() {
        return this.rules;
    }

    public final Map<ContainerRule, List<ExperimentRule>> getMacrosByRule() {
        return this.macrosByRule;
    }

    public final Map<ContainerRule, List<String>> getRuleMacroNames() {
        return this.ruleMacroNames;
    }

    public final Map<ContainerRule, List<String>> getNegativeRuleMacroNames() {
        return this.negativeRuleMacroNames;
    }

    public final Map<ContainerRule, List<ExperimentRule>> getNegativeMacrosByRule() {
        return this.negativeMacrosByRule;
    }

    public final ExperimentRule getDefaultMacro() {
        return this.defaultMacro;
    }
}
