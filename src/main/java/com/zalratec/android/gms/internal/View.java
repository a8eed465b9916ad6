package com.zalratec.android.gms.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The registrations of one listen spec and the snapshot they last saw. Each new server node is
 * compared with that snapshot to find the child and value changes to raise.
 */
public final class View {
    private final ListenSpec spec;
    private final EventGenerator generator;
    private final List<EventRegistration> registrations = new ArrayList<>();
    private ViewCache cache;

    public View(ListenSpec spec) {
        this.spec = spec;
        this.generator = new EventGenerator(spec);
    }

    public ListenSpec getSpec() {
        return spec;
    }

    public boolean isEmpty() {
        return registrations.isEmpty();
    }

    /**
     * Adds the registration; once the view has data, it gets that data's events at once.
     */
    public List<DataEvent> addRegistration(EventRegistration registration) {
        registrations.add(registration);
        if (cache == null) {
            return Collections.emptyList();
        }
        IndexedNode snapshot = cache.getSnapshot();
        List<Change> changes = new ArrayList<>();
        for (KeyedNode child : snapshot.getChildren()) {
            changes.add(Change.childAddedNode(child.getName(), child.getNode()));
        }
        changes.add(Change.valueEvent(snapshot));
        return generator.generateEvents(changes, snapshot, Collections.singletonList(registration));
    }

    /**
     * Removes the registrations delivering to listener, or all of them when listener is null.
     */
    public List<EventRegistration> removeRegistrations(Object listener) {
        List<EventRegistration> removed = new ArrayList<>();
        for (EventRegistration registration : new ArrayList<>(registrations)) {
            if (listener == null || registration.isFor(listener)) {
                registrations.remove(registration);
                removed.add(registration);
            }
        }
        return removed;
    }

    /**
     * Takes the whole tree as the server now holds it and returns the events its change raises.
     */
    public List<DataEvent> applyServerNode(Node root) {
        IndexedNode next = spec.filter(root.getChild(spec.getPath()));
        List<Change> changes = new ArrayList<>();
        Node previous = cache == null ? null : cache.getNode();
        Node previousChildren = previous == null ? EmptyNode.getInstance() : previous;
        for (KeyedNode child : previousChildren.children()) {
            if (!next.getNode().hasChild(child.getName())) {
                changes.add(Change.childRemovedNode(child.getName(), child.getNode()));
            }
        }
        for (KeyedNode child : next.getChildren()) {
            Node old = previousChildren.getImmediateChild(child.getName());
            if (old.isEmpty()) {
                changes.add(Change.childAddedNode(child.getName(), child.getNode()));
            } else if (!old.equals(child.getNode())) {
                changes.add(Change.childChangedNode(child.getName(), child.getNode(), old));
            }
        }
        if (previous == null || !previous.equals(next.getNode())) {
            changes.add(Change.valueEvent(next));
        }
        cache = new ViewCache(next, true, !spec.loadsAllData());
        return generator.generateEvents(changes, next, new ArrayList<>(registrations));
    }
}
