/*
 * RuleSet that returns a new ProviderSetImpl each time it is asked.
 */
package com.zalratec.android.gms.tagmanager;

final class RuleSetImpl implements RuleSet {
    RuleSetImpl() {
    }

    @Override
    public final ProviderSet getProviderSet() {
        return new ProviderSetImpl();
    }
}
