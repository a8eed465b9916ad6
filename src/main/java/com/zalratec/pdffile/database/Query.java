/*
 * Immutable builder over a ListenSpec. Each order, bound and limit method returns a new Query with
 * a derived spec and leaves this one unchanged, so calls can be chained. Listener methods hand the
 * current spec to the database, so removing a listener needs a query with the same spec to find
 * its registration.
 */
package com.zalratec.pdffile.database;

import com.zalratec.android.gms.internal.ChildKey;
import com.zalratec.android.gms.internal.ListenSpec;
import com.zalratec.android.gms.internal.NodeFactory;
import com.zalratec.android.gms.internal.NodeIndex;
import com.zalratec.android.gms.internal.EmptyNode;
import com.zalratec.android.gms.internal.Node;
import com.zalratec.android.gms.internal.Path;

/**
 * A location with an order, bounds and a limit; listeners added here see only the matching
 * children, in that order.
 */
public class Query {
    protected final FirebaseDatabase database;
    protected final Path path;
    final ListenSpec spec;

    Query(FirebaseDatabase database, Path path, ListenSpec spec) {
        this.database = database;
        this.path = path;
        this.spec = spec;
    }

    public DatabaseReference getRef() {
        return database.referenceAt(path);
    }

    public ListenSpec getSpec() {
        return spec;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // Differs from addListenerForSingleValueEvent only in the final flag passed to the
        // registration.
        database.addEventRegistration(spec, new ValueEventRegistration(database, listener, spec, false));
        // Returned so the caller can keep it for later removal.
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.addEventRegistration(spec, new ValueEventRegistration(database, listener, spec, true));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.addEventRegistration(spec, new ChildEventRegistration(database, listener));
        return listener;
    }

    public void removeValueListener(ValueEventListener listener) {
        database.removeEventRegistration(spec, listener);
    }

    public void removeChildListener(ChildEventListener listener) {
        database.removeEventRegistration(spec, listener);
    }

    /**
     * While kept synced, the query stays listened to even with no listener of the app's.
     */
    public void keepSynced(boolean keepSynced) {
        database.keepSynced(spec, keepSynced);
    }

    public Query orderByChild(String childPath) {
        // A child path starting with "$" or "." is refused.
        if (childPath.startsWith("$") || childPath.startsWith(".")) {
            throw new IllegalArgumentException("Invalid child path: " + childPath);
        }
        return ordered(NodeIndex.byChild(new Path(childPath)));
    }

    public Query orderByKey() {
        return ordered(NodeIndex.byKey());
    }

    public Query orderByValue() {
        return ordered(NodeIndex.byValue());
    }

    public Query orderByPriority() {
        return ordered(NodeIndex.byPriority());
    }

    private Query ordered(NodeIndex index) {
        return new Query(database, path, spec.orderBy(index));
    }

    public Query startAt(String value) {
        return startAt(value, null);
    }

    public Query startAt(double value) {
        return startAt(value, null);
    }

    public Query startAt(boolean value) {
        return startAt(value, null);
    }

    public Query startAt(String value, String key) {
        return startAt(leaf(value), key);
    }

    public Query startAt(double value, String key) {
        return startAt(leaf(value), key);
    }

    public Query startAt(boolean value, String key) {
        return startAt(leaf(value), key);
    }

    private Query startAt(Node value, String key) {
        // Only one start bound is allowed; equalTo sets both bounds, so startAt or endAt after it
        // throws.
        if (spec.hasStart()) {
            throw new IllegalArgumentException("Can't call startAt() or equalTo() multiple times");
        }
        // A null key leaves the key part of the bound unset.
        return new Query(database, path, spec.startAt(value, key == null ? null : ChildKey.fromString(key)));
    }

    public Query endAt(String value) {
        return endAt(value, null);
    }

    public Query endAt(double value) {
        return endAt(value, null);
    }

    public Query endAt(boolean value) {
        return endAt(value, null);
    }

    public Query endAt(String value, String key) {
        return endAt(leaf(value), key);
    }

    public Query endAt(double value, String key) {
        return endAt(leaf(value), key);
    }

    public Query endAt(boolean value, String key) {
        return endAt(leaf(value), key);
    }

    private Query endAt(Node value, String key) {
        if (spec.hasEnd()) {
            throw new IllegalArgumentException("Can't call endAt() or equalTo() multiple times");
        }
        return new Query(database, path, spec.endAt(value, key == null ? null : ChildKey.fromString(key)));
    }

    public Query equalTo(String value) {
        // Sets both bounds to the same value, so only children equal to it under the current order
        // remain.
        return startAt(value).endAt(value);
    }

    public Query equalTo(double value) {
        return startAt(value).endAt(value);
    }

    public Query equalTo(boolean value) {
        return startAt(value).endAt(value);
    }

    public Query equalTo(String value, String key) {
        return startAt(value, key).endAt(value, key);
    }

    public Query equalTo(double value, String key) {
        return startAt(value, key).endAt(value, key);
    }

    public Query equalTo(boolean value, String key) {
        return startAt(value, key).endAt(value, key);
    }

    public Query limitToFirst(int limit) {
        return limited(limit, false);
    }

    public Query limitToLast(int limit) {
        return limited(limit, true);
    }

    private Query limited(int limit, boolean fromLast) {
        // A limit of zero or less throws, and only one limit may be set, whether from the first or
        // the last.
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit must be a positive integer!");
        }
        if (spec.hasLimit()) {
            throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
        }
        return new Query(database, path, spec.limit(limit, fromLast));
    }

    private static Node leaf(Object value) {
        // A null value becomes the empty node; any other value becomes a node with an empty
        // priority.
        return value == null ? EmptyNode.getInstance() : NodeFactory.create(value, EmptyNode.getInstance());
    }
}
