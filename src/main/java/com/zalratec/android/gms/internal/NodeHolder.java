/*
 * Mutable box around a node. updateChild stores the node returned by the update, so every user of
 * the holder sees later changes.
 */
package com.zalratec.android.gms.internal;

public final class NodeHolder {

    private Node node;

    /**
     * Starts from the shared empty node.
     */
    NodeHolder() {
        node = EmptyNode.getInstance();
    }

    public NodeHolder(Node node1) {
        node = node1;
    }

    public final Node getNode() {
        return node;
    }

    public final void updateChild(Path path, Node node1) {
        node = node.updateChild(path, node1);
    }

    public final Node getChild(Path path) {
        return node.getChild(path);
    }
}
