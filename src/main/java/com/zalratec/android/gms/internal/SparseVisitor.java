package com.zalratec.android.gms.internal;

/**
 * Told of each child tree of a sparse snapshot tree.
 */
abstract class SparseVisitor {
    abstract void visitChild(ChildKey key, SparseSnapshotTree tree);
}
