/*
 * Visits each child of a node and stores it in a sparse snapshot tree, at the given path extended
 * by the child's key.
 */
package com.zalratec.android.gms.internal;

final class RememberChildVisitor extends ChildVisitor {


    private SparseSnapshotTree tree;
    private Path path;

    RememberChildVisitor(SparseSnapshotTree tree, Path path1) {
    	this.tree = tree;
    	path = path1;
    }

    @Override
    public final void visitChild(ChildKey childkey, Node node) {
    	tree.rememberNode(path.child(childkey), node);
    }
}
