package com.zalratec.android.gms.internal;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.zalratec.pdffile.database.DatabaseError;

/**
 * The data a repo knows: the server's tree, the user writes not yet acknowledged laid over it,
 * and the views listening on it. Each change returns the events of the views it touches.
 */
final class SyncTree {
    private final ListenProvider provider;
    private Node serverNode = EmptyNode.getInstance();
    private final TreeMap<Long, Map.Entry<Path, CompoundWrite>> writes = new TreeMap<>();
    private final Map<ListenSpec, View> views = new LinkedHashMap<>();

    SyncTree(ListenProvider provider) {
        this.provider = provider;
    }

    /**
     * The server's node at path.
     */
    List<DataEvent> mergeAt(Path path, Node node) {
        serverNode = serverNode.updateChild(path, node);
        return viewEvents();
    }

    List<DataEvent> addWrite(Path path, Node node, long writeId) {
        return addMerge(path, CompoundWrite.empty().addWrite(Path.getEmptyPath(), node), writeId);
    }

    /**
     * A user write of several children at once, each at its path relative to path.
     */
    List<DataEvent> addMerge(Path path, CompoundWrite merge, long writeId) {
        writes.put(writeId, new AbstractMap.SimpleImmutableEntry<>(path, merge));
        return viewEvents();
    }

    private static Node apply(Node root, Map.Entry<Path, CompoundWrite> write) {
        return root.updateChild(write.getKey(), write.getValue().apply(root.getChild(write.getKey())));
    }

    /**
     * Ends a user write: kept in the server's tree when the server took it, dropped when reverted.
     */
    List<DataEvent> collect(long writeId, boolean revert, boolean persist, Clock clock) {
        Map.Entry<Path, CompoundWrite> write = writes.remove(writeId);
        if (write == null) {
            return Collections.emptyList();
        }
        if (!revert) {
            serverNode = apply(serverNode, write);
        }
        return viewEvents();
    }

    /**
     * The node at path with every user write but excludeWriteId's laid over the server's.
     */
    Node nodeAt(Path path, long excludeWriteId) {
        Node root = serverNode;
        for (Map.Entry<Long, Map.Entry<Path, CompoundWrite>> write : writes.entrySet()) {
            if (write.getKey() != excludeWriteId) {
                root = apply(root, write.getValue());
            }
        }
        return root.getChild(path);
    }

    /**
     * Keeps a view at spec and has the provider listen for it; a failed listen drops the view.
     */
    List<DataEvent> listen(final ListenSpec spec) {
        if (views.containsKey(spec)) {
            return Collections.emptyList();
        }
        View view = new View(spec);
        views.put(spec, view);
        provider.startListening(spec, null, null, new CompletionListener() {
            @Override
            public List<? extends Event> onComplete(DatabaseError error) {
                if (error != null) {
                    views.remove(spec);
                }
                return Collections.<Event>emptyList();
            }
        });
        return view.applyServerNode(nodeAt(Path.getEmptyPath(), -1));
    }

    /**
     * Adds the registration to spec's view, listening for it first when there is none.
     */
    List<DataEvent> addRegistration(ListenSpec spec, EventRegistration registration) {
        List<DataEvent> events = new ArrayList<>(listen(spec));
        View view = views.get(spec);
        if (view != null) {
            events.addAll(view.addRegistration(registration));
        }
        return events;
    }

    /**
     * Removes the listener's registrations on spec; on a plain location, from every query there.
     * A view left with none stops listening.
     */
    void removeRegistrations(ListenSpec spec, Object listener) {
        boolean wholeLocation = spec.equals(ListenSpec.forPath(spec.getPath()));
        for (View view : new ArrayList<>(views.values())) {
            ListenSpec viewSpec = view.getSpec();
            if (viewSpec.equals(spec) || (wholeLocation && viewSpec.getPath().equals(spec.getPath()))) {
                view.removeRegistrations(listener);
                if (view.isEmpty()) {
                    views.remove(viewSpec);
                    provider.stopListening(viewSpec, null);
                }
            }
        }
    }

    boolean hasViews() {
        return !views.isEmpty();
    }

    private List<DataEvent> viewEvents() {
        List<DataEvent> events = new ArrayList<>();
        Node root = nodeAt(Path.getEmptyPath(), -1);
        for (View view : new ArrayList<>(views.values())) {
            events.addAll(view.applyServerNode(root));
        }
        return events;
    }
}
