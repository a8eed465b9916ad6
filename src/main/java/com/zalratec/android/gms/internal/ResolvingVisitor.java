/*
 * Visits stored nodes, resolves their server-value placeholders and remembers each result at the
 * same path in a target sparse tree.
 */
package com.zalratec.android.gms.internal;

import java.util.Map;

final class ResolvingVisitor implements NodeVisitor {
    private SparseSnapshotTree tree;
    private Map serverValues;


    ResolvingVisitor(SparseSnapshotTree tree, Map serverValues1) {
    	this.tree = tree;
    	serverValues = serverValues1;
    }

    @Override
    public final void visit(Path path, Node node) {
    	// Remembering at a path replaces whatever the target tree held at or below that path.
    	tree.rememberNode(path, ServerValues.resolveServerValues(node, serverValues));
    }
}
