/*
 * Turns a batch of view changes into listener events for one query. generateEvents first derives
 * extra move changes for children whose sort position changed. It then emits events grouped by
 * type in a fixed order: removals, additions, moves, changes, value. Within each group, changes
 * are sorted by the query's index, and every registration that responds to the type receives one
 * event per change.
 */
package com.zalratec.android.gms.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventGenerator {
    private final ListenSpec queryParams;
    final NodeIndex index;

    public EventGenerator(ListenSpec listenSpec) {
        this.queryParams = listenSpec;
        this.index = listenSpec.getIndex();
    }

    private final void generateEventsOfType(List<DataEvent> list, ChangeType changeType, List<Change> list2, List<EventRegistration> list3, IndexedNode indexedNode) {
        List<Change> arrayList = new ArrayList<>();
        for (Change change : list2) {
            if (change.getType().equals(changeType)) {
                arrayList.add(change);
            }
        }
        Collections.sort(arrayList, new ChangeComparator(this));
        for (Change change2 : arrayList) {
            // Registrations form the inner loop, so events stay in sorted change order, with each
            // change emitted once per responding registration.
            for (EventRegistration registration : list3) {
                if (registration.respondsTo(changeType)) {
                    // Removal and value changes are passed on as they are; the other types first
                    // get their predecessor key, looked up in indexedNode from the child's key and
                    // new node.
                    list.add(registration.createEvent((change2.getType().equals(ChangeType.VALUE) || change2.getType().equals(ChangeType.CHILD_REMOVED)) ? change2 : change2.withPrevKey(indexedNode.getPredecessorChildKey(change2.getChildKey(), change2.getSnapshot().getNode(), this.index)), this.queryParams));
                }
            }
        }
    }

    public final List<DataEvent> generateEvents(List<Change> list, IndexedNode indexedNode, List<EventRegistration> list2) {
        List arrayList = new ArrayList();
        List arrayList2 = new ArrayList();
        // A changed child whose position under the index differs also raises a move event.
        for (Change change : list) {
            // Both nodes are paired with the minimum key so the index compares the nodes alone; a
            // nonzero result means the new value sorts differently from the old one.
            if (change.getType().equals(ChangeType.CHILD_CHANGED) && !(this.index.compare(new KeyedNode(ChildKey.getMinKey(), change.getOldSnapshot().getNode()), new KeyedNode(ChildKey.getMinKey(), change.getSnapshot().getNode())) == 0)) {
                arrayList2.add(Change.childMoved(change.getChildKey(), change.getSnapshot()));
            }
        }
        generateEventsOfType(arrayList, ChangeType.CHILD_REMOVED, list, list2, indexedNode);
        generateEventsOfType(arrayList, ChangeType.CHILD_ADDED, list, list2, indexedNode);
        // Moves come only from the derived list, so a CHILD_MOVED entry in the input list produces
        // no event.
        generateEventsOfType(arrayList, ChangeType.CHILD_MOVED, arrayList2, list2, indexedNode);
        generateEventsOfType(arrayList, ChangeType.CHILD_CHANGED, list, list2, indexedNode);
        generateEventsOfType(arrayList, ChangeType.VALUE, list, list2, indexedNode);
        return arrayList;
    }
}
