/*
 * Stateless RuleSource: each call returns a new LoaderProviderImpl for macros or a new RuleSetImpl
 * for rules.
 */
package com.zalratec.android.gms.tagmanager;

final class RuleSourceImpl implements RuleSource {
    RuleSourceImpl() {
    }

    @Override
    public final LoaderProvider getMacros() {
        return new LoaderProviderImpl();
    }

    @Override
    public final RuleSet getRules() {
        return new RuleSetImpl();
    }
}
