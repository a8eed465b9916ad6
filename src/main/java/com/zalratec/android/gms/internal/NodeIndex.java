/*
 * Compares keyed children under one of four orders chosen by kind. The key, value and priority
 * indexes are shared instances, while byChild makes a new index for each path. compare takes each
 * node's indexed value, ranks it by type and then by number or string order, and falls back to key
 * order so that only equal keys tie. nodeWithIndexedValue works the other way round: it builds a
 * node whose indexed value is a given value, which query bounds use to compare against real
 * children.
 */
package com.zalratec.android.gms.internal;

import java.util.Comparator;

/**
 * An order of children: by key, by value, by priority, or by the value at a child path. Values sort
 * null, false, true, numbers, strings, then objects; equal values fall back to key order.
 */
public final class NodeIndex implements Comparator<KeyedNode> {
    private static final int KEY = 0;
    private static final int VALUE = 1;
    private static final int PRIORITY = 2;
    private static final int CHILD = 3;

    private static final NodeIndex KEY_INDEX = new NodeIndex(KEY, null);
    private static final NodeIndex VALUE_INDEX = new NodeIndex(VALUE, null);
    private static final NodeIndex PRIORITY_INDEX = new NodeIndex(PRIORITY, null);

    private final int kind;
    private final Path childPath;

    private NodeIndex(int kind, Path childPath) {
        this.kind = kind;
        this.childPath = childPath;
    }

    public static NodeIndex byKey() {
        return KEY_INDEX;
    }

    public static NodeIndex byValue() {
        return VALUE_INDEX;
    }

    public static NodeIndex byPriority() {
        return PRIORITY_INDEX;
    }

    public static NodeIndex byChild(Path childPath) {
        return new NodeIndex(CHILD, childPath);
    }

    public boolean isKeyIndex() {
        return kind == KEY;
    }

    private Node indexedValue(Node node) {
        switch (kind) {
            case VALUE:
                return node;
            case PRIORITY:
                return node.getPriority();
            case CHILD:
                return node.getChild(childPath);
            default:
                // The key index has no indexed value; compare never asks for one under that index.
                return EmptyNode.getInstance();
        }
    }

    /**
     * A node whose indexed value is value, for comparing children against a query bound.
     */
    public Node nodeWithIndexedValue(Node value) {
        switch (kind) {
            case VALUE:
                return value;
            case PRIORITY:
                // A priority bound is a leaf with an empty string value that carries the bound as
                // its priority, so only its priority takes part in comparison.
                return NodeFactory.create("", value);
            case CHILD:
                // For a child index, the value is placed at childPath inside an otherwise empty
                // node, so getChild(childPath) reads it back.
                return EmptyNode.getInstance().updateChild(childPath, value);
            default:
                return EmptyNode.getInstance();
        }
    }

    @Override
    public int compare(KeyedNode a, KeyedNode b) {
        // For example, under the value index a leaf 5 against a leaf "a" ranks 3 against 4, so 5
        // sorts first and the keys are not consulted.
        if (kind != KEY) {
            int cmp = compareValues(indexedValue(a.getNode()), indexedValue(b.getNode()));
            if (cmp != 0) {
                return cmp;
            }
        }
        // Ties in value, and every comparison under the key index, are decided by key order.
        return a.getName().compareTo(b.getName());
    }

    private static int rank(Node node) {
        if (node.isEmpty()) {
            return 0;
        }
        if (!node.isLeaf()) {
            // Any node that is not a leaf ranks with objects at 5, after all strings.
            return 5;
        }
        Object value = node.getValue();
        if (value instanceof Boolean) {
            return (Boolean) value ? 2 : 1;
        }
        if (value instanceof Number) {
            return 3;
        }
        // A leaf that is not a boolean, a number or a string, such as a server value placeholder
        // map, also ranks 5.
        return value instanceof String ? 4 : 5;
    }

    static int compareValues(Node a, Node b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) {
            return rankA < rankB ? -1 : 1;
        }
        // Numbers compare as doubles, so a Long 2 against a Double 2.5 compares 2.0 with 2.5 and
        // gives -1.
        if (rankA == 3) {
            return Double.compare(((Number) a.getValue()).doubleValue(), ((Number) b.getValue()).doubleValue());
        }
        if (rankA == 4) {
            return ((String) a.getValue()).compareTo((String) b.getValue());
        }
        // Empty values, equal booleans and objects have no finer order and count as equal here,
        // which leaves compare to decide by key.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof NodeIndex)) {
            return false;
        }
        NodeIndex that = (NodeIndex) other;
        // childPath is null for the three shared indexes, so the null check avoids calling equals
        // on a null path.
        return kind == that.kind && (childPath == null ? that.childPath == null : childPath.equals(that.childPath));
    }

    @Override
    public int hashCode() {
        return kind * 31 + (childPath == null ? 0 : childPath.hashCode());
    }

    @Override
    public String toString() {
        switch (kind) {
            case KEY:
                return ".key";
            case VALUE:
                return ".value";
            case PRIORITY:
                return ".priority";
            default:
                // Only the child index reaches here, and it prints its path.
                return childPath.toString();
        }
    }
}
