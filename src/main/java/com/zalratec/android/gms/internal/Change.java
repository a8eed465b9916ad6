/*
 * Immutable record of one change to a view: the change type, the child's key, its new snapshot
 * and, for changed children, the old snapshot. Static factories build each kind, and the Node
 * variants wrap plain nodes with IndexedNode.from first. The previous-sibling key starts null and
 * is attached afterwards through withPrevKey, which returns a new Change rather than altering this
 * one.
 */
package com.zalratec.android.gms.internal;

public final class Change {
    private final ChildKey childKey;
    private final ChangeType type;
    private final IndexedNode snapshot;
    /**
     * Null from every factory; only withPrevKey supplies it.
     */
    private final ChildKey prevKey;
    /**
     * Set only by childChanged; null for every other change type.
     */
    private final IndexedNode oldSnapshot;

    private Change(ChangeType changeType, IndexedNode snapshot, ChildKey childKey, ChildKey prevKey, IndexedNode oldSnapshot) {
        this.type = changeType;
        this.snapshot = snapshot;
        this.childKey = childKey;
        this.prevKey = prevKey;
        this.oldSnapshot = oldSnapshot;
    }

    public static Change childAdded(ChildKey childKey, IndexedNode snapshot) {
        return new Change(ChangeType.CHILD_ADDED, snapshot, childKey, null, null);
    }

    public static Change childChanged(ChildKey childKey, IndexedNode snapshot, IndexedNode oldSnapshot) {
        return new Change(ChangeType.CHILD_CHANGED, snapshot, childKey, null, oldSnapshot);
    }

    public static Change childChangedNode(ChildKey childKey, Node node, Node node2) {
        return childChanged(childKey, IndexedNode.from(node), IndexedNode.from(node2));
    }

    /**
     * A value change concerns the whole node, so it has no child key and childKey stays null.
     */
    public static Change valueEvent(IndexedNode snapshot) {
        return new Change(ChangeType.VALUE, snapshot, null, null, null);
    }

    public static Change childRemoved(ChildKey childKey, IndexedNode snapshot) {
        return new Change(ChangeType.CHILD_REMOVED, snapshot, childKey, null, null);
    }

    public static Change childMoved(ChildKey childKey, IndexedNode snapshot) {
        return new Change(ChangeType.CHILD_MOVED, snapshot, childKey, null, null);
    }

    public static Change childAddedNode(ChildKey childKey, Node node) {
        return childAdded(childKey, IndexedNode.from(node));
    }

    public static Change childRemovedNode(ChildKey childKey, Node node) {
        return childRemoved(childKey, IndexedNode.from(node));
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.type);
        String valueOf2 = String.valueOf(this.childKey);
        // Produces "Change: " then the type, a space and the key's string form; a value change
        // prints its key as null.
        return new StringBuilder((String.valueOf(valueOf).length() + 9) + String.valueOf(valueOf2).length()).append("Change: ").append(valueOf).append(" ").append(valueOf2).toString();
    }

    public final IndexedNode getSnapshot() {
        return this.snapshot;
    }

    public final ChildKey getChildKey() {
        return this.childKey;
    }

    public final ChangeType getType() {
        return this.type;
    }

    public final ChildKey getPrevKey() {
        return this.prevKey;
    }

    public final IndexedNode getOldSnapshot() {
        return this.oldSnapshot;
    }

    /**
     * Copies every other field unchanged, so the predecessor key can be added without touching the
     * original change.
     */
    public final Change withPrevKey(ChildKey childKey) {
        return new Change(this.type, this.snapshot, this.childKey, childKey, this.oldSnapshot);
    }
}
