/*
 * Pairs a child's key with its node, the unit that index comparisons, query bounds and child
 * iteration pass around.
 */
package com.zalratec.android.gms.internal;

/**
 * A child node together with its key.
 */
public final class KeyedNode {
    private final ChildKey name;
    private final Node node;

    public KeyedNode(ChildKey name, Node node) {
        this.name = name;
        this.node = node;
    }

    public ChildKey getName() {
        return name;
    }

    public Node getNode() {
        return node;
    }
}
