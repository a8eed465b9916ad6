/*
 * Pairs a node with a comparator over its children, with priority order as the default.
 * getChildren copies and sorts the children on its first call and caches that list.
 * getPredecessorChildKey sorts a fresh copy on every call, using the index passed in and not the
 * stored one.
 */
package com.zalratec.android.gms.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A node with its children sorted by an index.
 */
public final class IndexedNode {
    private final Node node;
    private final NodeIndex index;
    private List<KeyedNode> sorted;

    private IndexedNode(Node node, NodeIndex index) {
        this.node = node;
        this.index = index;
    }

    public static IndexedNode from(Node node) {
        return new IndexedNode(node, NodeIndex.byPriority());
    }

    public static IndexedNode from(Node node, NodeIndex index) {
        return new IndexedNode(node, index);
    }

    public Node getNode() {
        return node;
    }

    public NodeIndex getIndex() {
        return index;
    }

    /**
     * The children in index order.
     */
    public List<KeyedNode> getChildren() {
        // Only the first call sorts. Later calls return the same list object without looking at
        // the node again.
        if (sorted == null) {
            List<KeyedNode> list = new ArrayList<>();
            for (KeyedNode child : node.children()) {
                list.add(child);
            }
            Collections.sort(list, index);
            sorted = list;
        }
        return sorted;
    }

    /**
     * The key of the child just before (childKey, childNode) under index, or null if it comes first.
     */
    public ChildKey getPredecessorChildKey(ChildKey childKey, Node childNode, NodeIndex index) {
        // The target need not be one of the children; it only supplies a position to compare
        // against.
        KeyedNode target = new KeyedNode(childKey, childNode);
        List<KeyedNode> list = new ArrayList<>();
        for (KeyedNode child : node.children()) {
            list.add(child);
        }
        Collections.sort(list, index);
        ChildKey previous = null;
        for (KeyedNode child : list) {
            // Stops at the first child not ordered before the target, so previous is the last one
            // strictly before it. With children a < b < c and a target equal to b, the loop stops
            // at b and returns a's key. A target ordered first returns null.
            if (index.compare(child, target) >= 0) {
                break;
            }
            previous = child.getName();
        }
        return previous;
    }
}
