package com.zalratec.android.gms.internal;

/**
 * Told of each child of a children node.
 */
public abstract class ChildVisitor {
    public abstract void visitChild(ChildKey key, Node node);
}
