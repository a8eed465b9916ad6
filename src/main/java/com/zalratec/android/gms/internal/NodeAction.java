/*
 * Callback applied to a tree node, as ChildNotifier does across a node's descendants.
 */
package com.zalratec.android.gms.internal;

public interface NodeAction<T> {
    void accept(TreeNode<T> node);
}
