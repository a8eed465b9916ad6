/*
 * Node action that, for each tree node it receives, runs the wrapped action over that node's
 * descendants, passing true and the stored childrenFirst flag.
 */
package com.zalratec.android.gms.internal;

final class ChildNotifier implements NodeAction {
    private NodeAction action;
    private boolean childrenFirst;

    /**
     * The node argument is not stored; only the action and the ordering flag are kept.
     */
    ChildNotifier(TreeNode node, NodeAction action, boolean childrenFirst) {
        this.action = action;
        this.childrenFirst = childrenFirst;
    }

    @Override
    public final void accept(TreeNode node) {
        node.forEachDescendant(this.action, true, this.childrenFirst);
    }
}
