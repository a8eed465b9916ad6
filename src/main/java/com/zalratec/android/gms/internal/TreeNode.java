package com.zalratec.android.gms.internal;

import java.util.Map;

/**
 * A node of a Tree seen with its key and its parent, so it can be walked.
 */
public final class TreeNode<T> {
    private final ChildKey name;
    private final TreeNode<T> parent;
    private final Tree<T> node;

    public TreeNode(ChildKey name, TreeNode<T> parent, Tree<T> node) {
        this.name = name;
        this.parent = parent;
        this.node = node;
    }

    public T getValue() {
        return node.value;
    }

    /**
     * Calls action on every node below this one, and on this one when includeSelf, parents before
     * their children or, with childrenFirst, after them.
     */
    public void forEachDescendant(NodeAction<T> action, boolean includeSelf, boolean childrenFirst) {
        if (includeSelf && !childrenFirst) {
            action.accept(this);
        }
        NodeAction<T> walker = new ChildNotifier(this, action, childrenFirst);
        for (Map.Entry<ChildKey, Tree<T>> child : node.children.entrySet()) {
            walker.accept(new TreeNode<>(child.getKey(), this, child.getValue()));
        }
        if (includeSelf && childrenFirst) {
            action.accept(this);
        }
    }
}
