/*
 * Resolves server-value placeholders in each visited child and writes only the changed children
 * back into the shared holder.
 */
package com.zalratec.android.gms.internal;

import java.util.Map;

final class ResolveChildVisitor extends ChildVisitor {

    private Map serverValues;
    private NodeHolder holder;

    ResolveChildVisitor(Map serverValues1, NodeHolder nodeholder) {
        serverValues = serverValues1;
        holder = nodeholder;
    }

    @Override
    public final void visitChild(ChildKey childkey, Node node) {
        Node resolved = ServerValues.resolveServerValues(node, serverValues);
        // A reference comparison is enough, because resolveServerValues returns the same object
        // when neither value nor priority changed.
        if(resolved != node)
            holder.updateChild(new Path(childkey.asString()), resolved);
    }
}
