package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.ItemEntry;

/**
 * Maps a single ItemEntry resource to an ExpressionChain.
 */
interface ValueMapper {
    ExpressionChain map(ItemEntry resource);
}
