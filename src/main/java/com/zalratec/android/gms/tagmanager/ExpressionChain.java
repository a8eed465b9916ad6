package com.zalratec.android.gms.tagmanager;

/**
 * Builder-style chain: each at* call returns a chain; build() produces the RuleLoaders.
 */
interface ExpressionChain {
    RuleLoaders build();

    ExpressionChain atIndex(int i);

    ExpressionChain atOffset(int i);

    ExpressionChain atPosition(int i);

    ExpressionChain atStart(int i);
}
