/*
 * Supplies a rule set and a LoaderProvider of macros.
 */
package com.zalratec.android.gms.tagmanager;

abstract interface RuleSource {
	public abstract RuleSet getRules();

	public abstract LoaderProvider getMacros();
}
