package com.zalratec.android.gms.internal;

import java.util.List;

/**
 * What a listener asks for: a path and, for a query, an order, start and end bounds and a limit
 * from the first or the last child.
 */
public final class ListenSpec {
    private final Path path;
    private final NodeIndex index;
    private final KeyedNode start;
    private final KeyedNode end;
    private final int limit;
    private final boolean fromLast;

    private ListenSpec(Path path, NodeIndex index, KeyedNode start, KeyedNode end, int limit, boolean fromLast) {
        this.path = path;
        this.index = index;
        this.start = start;
        this.end = end;
        this.limit = limit;
        this.fromLast = fromLast;
    }

    public static ListenSpec forPath(Path path) {
        return new ListenSpec(path, NodeIndex.byPriority(), null, null, 0, false);
    }

    public Path getPath() {
        return path;
    }

    public NodeIndex getIndex() {
        return index;
    }

    public boolean hasStart() {
        return start != null;
    }

    public boolean hasEnd() {
        return end != null;
    }

    public boolean hasLimit() {
        return limit > 0;
    }

    /**
     * True when the spec reads the whole location, with no bound and no limit.
     */
    public boolean loadsAllData() {
        return start == null && end == null && limit == 0;
    }

    public ListenSpec orderBy(NodeIndex index) {
        return new ListenSpec(path, index, start, end, limit, fromLast);
    }

    /**
     * Children before (value, key) are left out; a null key starts before every key of that value.
     */
    public ListenSpec startAt(Node value, ChildKey key) {
        return new ListenSpec(path, index, bound(value, key == null ? ChildKey.getMinKey() : key), end, limit, fromLast);
    }

    /**
     * Children after (value, key) are left out; a null key ends after every key of that value.
     */
    public ListenSpec endAt(Node value, ChildKey key) {
        return new ListenSpec(path, index, start, bound(value, key == null ? ChildKey.getMaxKey() : key), limit, fromLast);
    }

    public ListenSpec limit(int limit, boolean fromLast) {
        return new ListenSpec(path, index, start, end, limit, fromLast);
    }

    private KeyedNode bound(Node value, ChildKey key) {
        if (index.isKeyIndex()) {
            return new KeyedNode(ChildKey.fromString(String.valueOf(value.getValue())), EmptyNode.getInstance());
        }
        return new KeyedNode(key, index.nodeWithIndexedValue(value));
    }

    /**
     * The part of node this spec shows, its children sorted by the index.
     */
    public IndexedNode filter(Node node) {
        if (loadsAllData() || node.isLeaf()) {
            return IndexedNode.from(node, index);
        }
        List<KeyedNode> children = IndexedNode.from(node, index).getChildren();
        int from = 0;
        int to = children.size();
        while (from < to && start != null && index.compare(children.get(from), start) < 0) {
            from++;
        }
        while (to > from && end != null && index.compare(children.get(to - 1), end) > 0) {
            to--;
        }
        if (limit > 0 && to - from > limit) {
            if (fromLast) {
                from = to - limit;
            } else {
                to = from + limit;
            }
        }
        Node result = EmptyNode.getInstance();
        for (KeyedNode child : children.subList(from, to)) {
            result = result.updateImmediateChild(child.getName(), child.getNode());
        }
        return IndexedNode.from(result, index);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ListenSpec && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return path + "?" + index + (start == null ? "" : "&start=" + start.getNode() + ":" + start.getName().asString())
                + (end == null ? "" : "&end=" + end.getNode() + ":" + end.getName().asString())
                + (limit == 0 ? "" : (fromLast ? "&last=" : "&first=") + limit);
    }
}
