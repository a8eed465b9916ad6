package com.zalratec.android.gms.internal;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Several writes, each a node at a path relative to the merge's root, in the order added.
 */
public final class CompoundWrite implements Iterable<Map.Entry<Path, Node>> {
    private static final CompoundWrite EMPTY = new CompoundWrite(new LinkedHashMap<Path, Node>());

    private final LinkedHashMap<Path, Node> writes;

    private CompoundWrite(LinkedHashMap<Path, Node> writes) {
        this.writes = writes;
    }

    public static CompoundWrite empty() {
        return EMPTY;
    }

    public CompoundWrite addWrite(Path path, Node node) {
        LinkedHashMap<Path, Node> added = new LinkedHashMap<>(writes);
        added.put(path, node);
        return new CompoundWrite(added);
    }

    @Override
    public Iterator<Map.Entry<Path, Node>> iterator() {
        return Collections.unmodifiableMap(writes).entrySet().iterator();
    }

    /**
     * Applies the writes to node in order.
     */
    public Node apply(Node node) {
        for (Map.Entry<Path, Node> write : writes.entrySet()) {
            node = node.updateChild(write.getKey(), write.getValue());
        }
        return node;
    }
}
