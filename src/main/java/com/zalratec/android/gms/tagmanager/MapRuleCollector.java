package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.ContainerRule;
import com.zalratec.android.gms.internal.ExperimentRule;

import java.util.List;
import java.util.Map;
import java.util.Set;

//Give the passer rule list that should be enabled
final class MapRuleCollector implements RuleCollector {

	//Positive rules. The macro go in the active set if one of these match
	private Map positiveRules;

	//Rules that if match block the rules go in the active set
	private Map negativeRules;

	/**
	 * Stored alongside the rule maps, but collect does not add them to either set.
	 */
	private Map positiveRuleNames;
	private Map negativeRuleNames;
	
	/**
	 * Parameter order is positive rules, positive names, negative rules, negative names, matching
	 * the call in findActiveMacros.
	 */
	MapRuleCollector(final ContainerRuntime runtime, final Map positiveRules, final Map positiveRuleNames, final Map negativeRules, final Map negativeRuleNames) {
		this.positiveRules = positiveRules;
		this.positiveRuleNames = positiveRuleNames;
		this.negativeRules = negativeRules;
		this.negativeRuleNames = negativeRuleNames;
	}

	@Override
	public final void collect(final ContainerRule containerRule, final Set<ExperimentRule> activeRules, final Set<ExperimentRule> negativeRules, final ProviderSet providerSet) {
		// Per matching rule, adds that rule's macros for this name to the active set and its
		// removed macros to the removal set. A rule with no entry adds nothing.
		final List positiveRules = (List)this.positiveRules.get(containerRule);
		final List names = (List)this.positiveRuleNames.get(containerRule);
		if (positiveRules != null) {
			activeRules.addAll(positiveRules);
			providerSet.getMacroPredicate();
		}
		final List negativeRule = (List)this.negativeRules.get(containerRule);
		final List names2 = (List)this.negativeRuleNames.get(containerRule);
		if (negativeRule != null) {
			negativeRules.addAll(negativeRule);
			providerSet.getRulePredicate();
		}
	}
}
