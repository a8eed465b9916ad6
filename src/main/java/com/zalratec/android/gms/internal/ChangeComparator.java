/*
 * Orders changes by the position their child takes under the generator's index. Each change
 * becomes a KeyedNode of its child key and new snapshot node, and the generator's index compares
 * the two pairs.
 */
package com.zalratec.android.gms.internal;

import java.util.Comparator;

final class ChangeComparator implements Comparator {
    private EventGenerator generator;

    ChangeComparator(EventGenerator eventGenerator) {
        this.generator = eventGenerator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Change change = (Change) obj;
        Change change2 = (Change) obj2;
        KeyedNode keyedNode = new KeyedNode(change.getChildKey(), change.getSnapshot().getNode());
        return this.generator.index.compare(keyedNode, new KeyedNode(change2.getChildKey(), change2.getSnapshot().getNode()));
    }
}
