package com.zalratec.android.gms.tagmanager;

/**
 * A chain for values that no rule or tag traces: every step is the same chain.
 */
final class NoOpExpressionChain implements ExpressionChain {
    @Override
    public final RuleLoaders build() {
        return new RuleLoadersImpl();
    }

    @Override
    public final ExpressionChain atIndex(int i) {
        return this;
    }

    @Override
    public final ExpressionChain atOffset(int i) {
        return this;
    }

    @Override
    public final ExpressionChain atPosition(int i) {
        return this;
    }

    @Override
    public final ExpressionChain atStart(int i) {
        return this;
    }
}
