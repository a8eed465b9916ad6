/*
 * The empty node is a single shared instance, built on an empty child map with a null priority and
 * reached through getInstance.
 */
package com.zalratec.android.gms.internal;

import java.util.TreeMap;

/**
 * The node with no value and no children; it is its own priority.
 */
public final class EmptyNode extends ChildrenNode {
    private static final EmptyNode INSTANCE = new EmptyNode();

    private EmptyNode() {
        super(new TreeMap<ChildKey, Node>(), null);
    }

    public static EmptyNode getInstance() {
        return INSTANCE;
    }

    @Override
    public Node getPriority() {
        // The empty node is its own priority, and updatePriority ignores its argument, so no
        // priority can be attached to it.
        return this;
    }

    @Override
    public Node updatePriority(Node priority) {
        return this;
    }

    @Override
    public boolean equals(Object other) {
        // Any EmptyNode equals any other, which matches the constant hash code of 0.
        return other instanceof EmptyNode;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
