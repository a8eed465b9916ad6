package com.zalratec.android.gms.internal;

/**
 * Walks into each child tree under the parent's path plus the child's key.
 */
final class SparseVisitorImpl extends SparseVisitor {
    private final Path path;
    private final NodeVisitor visitor;

    SparseVisitorImpl(SparseSnapshotTree tree, Path path, NodeVisitor visitor) {
        this.path = path;
        this.visitor = visitor;
    }

    @Override
    void visitChild(ChildKey key, SparseSnapshotTree tree) {
        tree.forEachNode(path.child(key), visitor);
    }
}
