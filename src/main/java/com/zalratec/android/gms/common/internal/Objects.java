/*
 * Null-tolerant equality check plus a factory for ToStringHelper.
 */
package com.zalratec.android.gms.common.internal;

import android.support.annotation.Nullable;

public final class Objects {
    public static boolean equal(@Nullable Object lhs, @Nullable Object rhs) {
        // Two nulls are equal via ==; a null lhs with a non-null rhs gives false without calling
        // equals.
        return lhs == rhs || (lhs != null && lhs.equals(rhs));
    }

    public static ToStringHelper toStringHelper(Object instance) {
        return new ToStringHelper(instance);
    }
}
