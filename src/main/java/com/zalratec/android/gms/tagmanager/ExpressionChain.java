package com.zalratec.android.gms.tagmanager;

/**
 * Builder-style chain: each at* call returns a chain; build() produces the RawValue.
 */
interface ExpressionChain {
    RawValue build();

    ExpressionChain atIndex(int i);

    ExpressionChain atOffset(int i);

    ExpressionChain atPosition(int i);

    ExpressionChain atStart(int i);
}
