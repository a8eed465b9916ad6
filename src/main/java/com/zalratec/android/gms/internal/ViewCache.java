/*
 * Holds a view's indexed snapshot together with whether it is complete and whether it is filtered.
 * Completeness checks treat complete-and-unfiltered as covering every child; otherwise only
 * children present in the node count.
 */
package com.zalratec.android.gms.internal;

public final class ViewCache {
    private final IndexedNode indexedNode;
    private final boolean complete;
    private final boolean filtered;

    public ViewCache(IndexedNode indexedNode, boolean complete, boolean filtered) {
        this.indexedNode = indexedNode;
        this.complete = complete;
        this.filtered = filtered;
    }

    public final boolean isCompleteFor(Path path) {
        // An empty path asks about the whole node, so only the flags decide. A deeper path is
        // judged by its first segment alone: path a/b counts as complete when child a is covered.
        return path.isEmpty() ? this.complete && !this.filtered : hasChild(path.getFront());
    }

    public final Node getNode() {
        return this.indexedNode.getNode();
    }

    public final boolean isComplete() {
        return this.complete;
    }

    public final boolean isFiltered() {
        return this.filtered;
    }

    public final IndexedNode getSnapshot() {
        return this.indexedNode;
    }

    public final boolean hasChild(ChildKey childKey) {
        // Complete, unfiltered data answers yes for any key, even one absent from the node.
        return (this.complete && !this.filtered) || this.indexedNode.getNode().hasChild(childKey);
    }
}
