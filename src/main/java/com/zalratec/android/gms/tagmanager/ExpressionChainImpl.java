/*
 * Implements ExpressionChain with no state. Every at-method ignores its int argument and returns a
 * fresh ExpressionChainImpl, and build returns a new RuleLoadersImpl, so calls chained in any
 * order give the same kind of result.
 */
package com.zalratec.android.gms.tagmanager;

final class ExpressionChainImpl implements ExpressionChain {
    ExpressionChainImpl() {
    }

    @Override
    public final RuleLoaders build() {
        return new RuleLoadersImpl();
    }

    @Override
    public final ExpressionChain atIndex(int index) {
        return new ExpressionChainImpl();
    }

    @Override
    public final ExpressionChain atOffset(int offset) {
        return new ExpressionChainImpl();
    }

    @Override
    public final ExpressionChain atPosition(int def) {
        return new ExpressionChainImpl();
    }

    @Override
    public final ExpressionChain atStart(int start) {
        return new ExpressionChainImpl();
    }
}
