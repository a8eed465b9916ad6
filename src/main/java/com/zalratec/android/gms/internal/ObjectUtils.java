/*
 * Null-safe equality: true for the same reference or both null, false when only obj is null.
 */
package com.zalratec.android.gms.internal;

public final class ObjectUtils {
    static boolean equals(Object obj, Object other) {
        return obj == other || (obj != null && obj.equals(other));
    }
}
