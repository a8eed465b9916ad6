/*
 * Holds one immutable leaf value and its priority; every change returns a new node and leaves this
 * one as it was. A leaf has no children, so child reads give the empty node except at the priority
 * key. Writing a non-empty child turns the leaf into a node of children built up from the empty
 * node. The export form wraps the value together with its priority when one is set.
 */
package com.zalratec.android.gms.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * A leaf: a String, Boolean, Long or Double (or a server value placeholder map), with a priority.
 */
public final class LeafNode implements Node {
    private final Object value;
    private final Node priority;

    LeafNode(Object value, Node priority) {
        this.value = value;
        // A null priority is stored as the empty node, so later calls to isEmpty and getValue on
        // it need no null check.
        this.priority = priority == null ? EmptyNode.getInstance() : priority;
    }

    @Override
    public boolean isLeaf() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public Node getPriority() {
        return priority;
    }

    @Override
    public Node updatePriority(Node priority) {
        return new LeafNode(value, priority);
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object getValue(boolean exportFormat) {
        // With no priority the export form is the bare value, so a plain leaf exports as just its
        // value.
        if (!exportFormat || priority.isEmpty()) {
            return value;
        }
        Map<String, Object> result = new HashMap<>();
        result.put(".value", value);
        result.put(".priority", priority.getValue());
        return result;
    }

    @Override
    public boolean hasChild(ChildKey key) {
        return false;
    }

    @Override
    public Node getImmediateChild(ChildKey key) {
        return key.isPriorityChildName() ? priority : EmptyNode.getInstance();
    }

    @Override
    public Node updateImmediateChild(ChildKey key, Node child) {
        if (key.isPriorityChildName()) {
            return updatePriority(child);
        }
        // Writing an empty child under a leaf changes nothing, so the same leaf is returned.
        if (child.isEmpty()) {
            return this;
        }
        // A non-empty child replaces the leaf value entirely: the result holds only that child and
        // keeps the leaf's priority.
        return EmptyNode.getInstance().updateImmediateChild(key, child).updatePriority(priority);
    }

    @Override
    public int getChildCount() {
        return 0;
    }

    @Override
    public Iterable<KeyedNode> children() {
        return java.util.Collections.emptyList();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LeafNode)) {
            return false;
        }
        LeafNode that = (LeafNode) other;
        return value.equals(that.value) && priority.equals(that.priority);
    }

    @Override
    public int hashCode() {
        return value.hashCode() * 31 + priority.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(getValue(true));
    }
}
