package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.TypedValue;

/**
 * Maps a single TypedValue resource to an ExpressionChain.
 */
interface ValueMapper {
    ExpressionChain map(TypedValue resource);
}
