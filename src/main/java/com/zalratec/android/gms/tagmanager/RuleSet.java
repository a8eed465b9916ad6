package com.zalratec.android.gms.tagmanager;

/**
 * Gives each rule evaluation its set of providers.
 */
interface RuleSet {
    ProviderSet getProviderSet();
}
