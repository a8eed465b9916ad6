package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.ContainerRule;
import com.zalratec.android.gms.internal.ExperimentRule;

import java.util.Set;

//Give the passer rule list that should be enabled
final class DirectRuleCollector implements RuleCollector {
	
	DirectRuleCollector(final ContainerRuntime runtime) {
	}

	//Commit the evaluate rules to the active rule
	@Override
	public final void collect(final ContainerRule containerRule, final Set<ExperimentRule> activeRules3, final Set<ExperimentRule> activeRules2, final ProviderSet providerSet) {
		// Called only for matching rules. Removed tags go to the set that collectActiveRules
		// subtracts after all rules are processed.
		activeRules3.addAll(containerRule.getAddedTags());
		activeRules2.addAll(containerRule.getRemovedTags());
		providerSet.getTagPredicate();
		providerSet.getFilterPredicate();
	}
}
