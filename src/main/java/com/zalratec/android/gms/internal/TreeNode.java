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

    public void setValue(T value) {
        node.value = value;
    }

    /**
     * The path from the tree's root to this node.
     */
    public Path getPath() {
        if (parent == null) {
            return name == null ? Path.getEmptyPath() : new Path(name);
        }
        return parent.getPath().child(name);
    }

    /**
     * The node at path below this one; levels not yet in the tree are added empty.
     */
    public TreeNode<T> subTree(Path path) {
        TreeNode<T> found = this;
        for (ChildKey key : path) {
            Tree<T> child = found.node.children.get(key);
            if (child == null) {
                child = new Tree<>();
                found.node.children.put(key, child);
            }
            found = new TreeNode<>(key, found, child);
        }
        return found;
    }

    /**
     * Calls matcher on each ancestor, nearest first, until one matches; true when one did.
     */
    public boolean forEachAncestor(NodeMatcher<T> matcher) {
        for (TreeNode<T> up = parent; up != null; up = up.parent) {
            if (matcher.matches(up)) {
                return true;
            }
        }
        return false;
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
