package com.zalratec.android.gms.internal;

/**
 * An immutable piece of the JSON tree: a leaf value or a map of children, each with a priority.
 */
public interface Node {
    boolean isLeaf();

    boolean isEmpty();

    Node getPriority();

    Node updatePriority(Node priority);

    /**
     * The plain Java value: String, Boolean, Long, Double, a Map of children, or null when empty.
     */
    Object getValue();

    /**
     * With exportFormat, children maps and leaves with a priority carry it under ".priority".
     */
    Object getValue(boolean exportFormat);

    boolean hasChild(ChildKey key);

    Node getImmediateChild(ChildKey key);

    default Node getChild(Path path) {
        if (path.isEmpty()) {
            return this;
        }
        return getImmediateChild(path.getFront()).getChild(path.popFront());
    }

    Node updateImmediateChild(ChildKey key, Node child);

    default Node updateChild(Path path, Node child) {
        if (path.isEmpty()) {
            return child;
        }
        ChildKey front = path.getFront();
        return updateImmediateChild(front, getImmediateChild(front).updateChild(path.popFront(), child));
    }

    int getChildCount();

    /**
     * The children in key order; none for a leaf.
     */
    Iterable<KeyedNode> children();
}
