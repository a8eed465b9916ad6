/*
 * Stateless RuleLoaders that builds a new RuleSetImpl or LoaderProviderImpl on each call.
 */
package com.zalratec.android.gms.tagmanager;

final class RuleLoadersImpl implements RuleLoaders {
    RuleLoadersImpl() {
    }

    @Override
    public final RuleSet getRules() {
        return new RuleSetImpl();
    }

    @Override
    public final LoaderProvider getMacroLoader() {
        return new LoaderProviderImpl();
    }
}
