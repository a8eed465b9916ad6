/*
 * Maps any item entry to a new ExpressionChainImpl without reading the entry.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.ItemEntry;

final class ValueMapperImpl implements ValueMapper {
    ValueMapperImpl() {
    }

    @Override
    public final ExpressionChain map(ItemEntry itemEntry) {
        return new ExpressionChainImpl();
    }
}
