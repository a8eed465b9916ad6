package com.zalratec.android.gms.internal;

/**
 * Told of a node and the path it sits at.
 */
public interface NodeVisitor {
    void visit(Path path, Node node);
}
