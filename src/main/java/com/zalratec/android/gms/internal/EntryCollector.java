/*
 * Visitor that appends each visited path and its value to a caller-supplied list as an immutable
 * entry, returning null and ignoring the accumulated result argument.
 */
package com.zalratec.android.gms.internal;

import java.util.AbstractMap;
import java.util.List;

final class EntryCollector implements Visitor {
    private List entries;

    /**
     * The tree argument is not kept; only the target list is.
     */
    EntryCollector(Tree tree, List list) {
        this.entries = list;
    }

    @Override
    public final Object visit(Path path, Object obj, Object ignore) {
        this.entries.add(new AbstractMap.SimpleImmutableEntry(path, obj));
        return null;
    }
}
