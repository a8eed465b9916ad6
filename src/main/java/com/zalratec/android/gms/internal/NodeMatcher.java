/*
 * Predicate deciding whether a given tree node matches.
 */
package com.zalratec.android.gms.internal;

public interface NodeMatcher<T> {
    boolean matches(TreeNode<T> node);
}
