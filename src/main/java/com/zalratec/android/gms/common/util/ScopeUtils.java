/*
 * Turns a scope set into an array of the scopes' toString values. An empty set gives an empty
 * array.
 */
package com.zalratec.android.gms.common.util;

import com.zalratec.android.gms.common.api.internal.Scope;

import java.util.Set;

/**
 * Scope helpers.
 */
public final class ScopeUtils {
    private ScopeUtils() {
    }

    /** The scopes' URIs, in the set's order. */
    public static String[] toScopeStrings(Set<Scope> scopes) {
        String[] uris = new String[scopes.size()];
        int i = 0;
        for (Scope scope : scopes) {
            // The array was sized from size() beforehand, so the set must not change during this
            // loop.
            uris[i++] = scope.toString();
        }
        return uris;
    }
}
