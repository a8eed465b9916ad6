/*
 * Immutable view that pairs a DatabaseReference with an indexed node. Navigation methods build new
 * snapshots for children by extending the reference and wrapping the child node. Value reads go to
 * the node, and getValue(Class) adds number conversion plus a Gson round-trip for other types.
 */
package com.zalratec.pdffile.database;

import com.google.gson.Gson;
import com.zalratec.android.gms.internal.ChildKey;
import com.zalratec.android.gms.internal.IndexedNode;
import com.zalratec.android.gms.internal.KeyedNode;
import com.zalratec.android.gms.internal.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * The data at a location as it was when an event was raised; children come in the query's order.
 */
public class DataSnapshot {
    private final DatabaseReference ref;
    private final IndexedNode node;

    public DataSnapshot(DatabaseReference ref, IndexedNode node) {
        this.ref = ref;
        this.node = node;
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public String getKey() {
        return ref.getKey();
    }

    public boolean exists() {
        // An empty node means nothing is stored here, and a missing child also reads as empty
        // rather than null.
        return !node.getNode().isEmpty();
    }

    public DataSnapshot child(String path) {
        Path childPath = new Path(path);
        // The child node is wrapped without this snapshot's index.
        return new DataSnapshot(ref.child(path), IndexedNode.from(node.getNode().getChild(childPath)));
    }

    public boolean hasChild(String path) {
        return !node.getNode().getChild(new Path(path)).isEmpty();
    }

    public boolean hasChildren() {
        return node.getNode().getChildCount() > 0;
    }

    public long numChildren() {
        return node.getNode().getChildCount();
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        // Iterates the indexed node, so the order follows this snapshot's index.
        for (KeyedNode child : node.getChildren()) {
            ChildKey key = child.getName();
            children.add(new DataSnapshot(ref.child(key.asString()), IndexedNode.from(child.getNode())));
        }
        return children;
    }

    /**
     * String, Boolean, Long, Double, a Map of the children's values (a List where the keys are
     * array indices), or null.
     */
    public Object getValue() {
        return node.getNode().getValue();
    }

    public Object getValue(boolean exportFormat) {
        return node.getNode().getValue(exportFormat);
    }

    /**
     * The value as the given class: numbers convert between their kinds, other classes are read
     * from the value as JSON.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        Object value = getValue();
        // Null, and values already of the requested class, are returned as they are.
        if (value == null || valueType.isInstance(value)) {
            return (T) value;
        }
        // Numbers convert through Number's methods, so a stored 2.7 read as Integer gives 2, and a
        // stored 3 read as Double gives 3.0.
        if (value instanceof Number) {
            Number number = (Number) value;
            if (valueType == Long.class) {
                return (T) Long.valueOf(number.longValue());
            }
            if (valueType == Integer.class) {
                return (T) Integer.valueOf(number.intValue());
            }
            if (valueType == Double.class) {
                return (T) Double.valueOf(number.doubleValue());
            }
            if (valueType == Float.class) {
                return (T) Float.valueOf(number.floatValue());
            }
        }
        // Other target classes go through a Gson JSON tree of the value, such as a Map of children
        // read into a class with matching fields; any Gson failure becomes a DatabaseException.
        Gson gson = new Gson();
        try {
            return gson.fromJson(gson.toJsonTree(value), valueType);
        } catch (RuntimeException e) {
            throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + valueType.getName());
        }
    }

    public Object getPriority() {
        Object priority = node.getNode().getPriority().getValue();
        // A Long priority is returned as a Double (5 becomes 5.0), while other values, including
        // null, pass through unchanged.
        return priority instanceof Long ? Double.valueOf((Long) priority) : priority;
    }

    @Override
    public String toString() {
        // Shows the value in its export form.
        return "DataSnapshot { key = " + getKey() + ", value = " + node.getNode().getValue(true) + " }";
    }
}
