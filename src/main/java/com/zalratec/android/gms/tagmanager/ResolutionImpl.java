/*
 * Stateless Resolution whose getters return a fresh RuleLoadersImpl or RuleSourceImpl on every
 * call.
 */
package com.zalratec.android.gms.tagmanager;

final class ResolutionImpl implements Resolution {
    ResolutionImpl() {
    }

    @Override
    public final RuleLoaders getValue() {
        return new RuleLoadersImpl();
    }

    @Override
    public final RuleSource getCallback() {
        return new RuleSourceImpl();
    }
}
