package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.ContainerRule;
import com.zalratec.android.gms.internal.ExperimentRule;

import java.util.Set;

/**
 * The third set receives rules to drop. The caller subtracts it from activeRules once every
 * matching rule has been collected.
 */
interface RuleCollector {
	/**
	 *  The activeRules set have the rules that have to be add to the active rule set
	 *  if (the passed in) conditionRule has matched
	 */
	void collect(ContainerRule conditionRule, Set<ExperimentRule> activeRules, Set<ExperimentRule> unused, ProviderSet providerSet);
}
