/*
 * Holds one tree node's children in a TreeMap sorted by ChildKey, plus a priority node. Updates
 * return new nodes instead of changing this one, and a result with no children becomes EmptyNode,
 * which also drops the priority. getValue turns the tree into nested maps, or into lists when the
 * keys look like array indices. forEachChild and children walk the children in key order.
 */
package com.zalratec.android.gms.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A node with children, kept in key order, and a priority.
 */
public class ChildrenNode implements Node {
    private final TreeMap<ChildKey, Node> children;
    private final Node priority;

    ChildrenNode(TreeMap<ChildKey, Node> children, Node priority) {
        this.children = children;
        this.priority = priority;
    }

    @Override
    public boolean isLeaf() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return children.isEmpty();
    }

    @Override
    public Node getPriority() {
        return priority;
    }

    @Override
    public Node updatePriority(Node priority) {
        // An empty node cannot hold a priority, so it collapses to EmptyNode instead.
        return isEmpty() ? EmptyNode.getInstance() : new ChildrenNode(children, priority);
    }

    @Override
    public Object getValue() {
        return getValue(false);
    }

    @Override
    public Object getValue(boolean exportFormat) {
        if (isEmpty()) {
            return null;
        }
        Map<String, Object> result = new HashMap<>();
        // Array detection is off in export format, so that format always returns a map.
        boolean array = !exportFormat;
        int maxKey = 0;
        for (Map.Entry<ChildKey, Node> entry : children.entrySet()) {
            result.put(entry.getKey().asString(), entry.getValue().getValue(exportFormat));
            Integer index = entry.getKey().intValue();
            array &= index != null && index >= 0;
            // maxKey reads index only while array is still true, so a null index is never unboxed.
            maxKey = array ? Math.max(maxKey, index) : maxKey;
        }
        if (exportFormat && !getPriority().isEmpty()) {
            result.put(".priority", getPriority().getValue());
        }
        // Keys that are mostly the indices 0..n come back as the list that was written.
        if (array && maxKey < 2 * children.size()) {
            List<Object> list = new ArrayList<>(maxKey + 1);
            for (int i = 0; i <= maxKey; i++) {
                list.add(result.get(String.valueOf(i)));
            }
            return list;
        }
        return result;
    }

    @Override
    public boolean hasChild(ChildKey key) {
        return children.containsKey(key);
    }

    @Override
    public Node getImmediateChild(ChildKey key) {
        if (key.isPriorityChildName()) {
            return getPriority();
        }
        Node child = children.get(key);
        // A missing key yields EmptyNode, never null.
        return child != null ? child : EmptyNode.getInstance();
    }

    @Override
    public Node updateImmediateChild(ChildKey key, Node child) {
        if (key.isPriorityChildName()) {
            return updatePriority(child);
        }
        // The map is copied so that this node keeps its own children; removing the last child
        // yields EmptyNode.
        TreeMap<ChildKey, Node> updated = new TreeMap<>(children);
        if (child.isEmpty()) {
            updated.remove(key);
        } else {
            updated.put(key, child);
        }
        return updated.isEmpty() ? EmptyNode.getInstance() : new ChildrenNode(updated, getPriority());
    }

    @Override
    public int getChildCount() {
        return children.size();
    }

    @Override
    public Iterable<KeyedNode> children() {
        List<KeyedNode> list = new ArrayList<>(children.size());
        for (Map.Entry<ChildKey, Node> entry : children.entrySet()) {
            list.add(new KeyedNode(entry.getKey(), entry.getValue()));
        }
        return list;
    }

    /**
     * Visits the children in key order; with includePriority a non-empty priority comes first.
     */
    public void forEachChild(ChildVisitor visitor, boolean includePriority) {
        if (includePriority && !getPriority().isEmpty()) {
            visitor.visitChild(ChildKey.getPriorityKey(), getPriority());
        }
        for (Map.Entry<ChildKey, Node> entry : children.entrySet()) {
            visitor.visitChild(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ChildrenNode)) {
            return false;
        }
        ChildrenNode that = (ChildrenNode) other;
        return children.equals(that.children) && getPriority().equals(that.getPriority());
    }

    @Override
    public int hashCode() {
        // Priority is left out of the hash. Nodes that equals treats as equal still have equal
        // children, so their hashes match.
        return children.hashCode();
    }

    @Override
    public String toString() {
        // Uses export format, so the priority appears under ".priority".
        return String.valueOf(getValue(true));
    }
}
