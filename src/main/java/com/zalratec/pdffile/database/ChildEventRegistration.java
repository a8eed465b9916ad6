/*
 * Adapts a ChildEventListener to the repo's registration interface. The repo asks respondsTo()
 * which change types to route here. createEvent() then turns each change into a DataEvent carrying
 * a snapshot of the changed child, and fireEvent() later sends it to the matching listener method.
 * isFor() lets removal find this registration by the listener object.
 */
package com.zalratec.pdffile.database;

import com.zalratec.android.gms.internal.Change;
import com.zalratec.android.gms.internal.ChangeType;
import com.zalratec.android.gms.internal.DataEvent;
import com.zalratec.android.gms.internal.EventRegistration;
import com.zalratec.android.gms.internal.IndexedNode;
import com.zalratec.android.gms.internal.ListenSpec;

/**
 * Delivers child added, changed, removed and moved events to a ChildEventListener.
 */
final class ChildEventRegistration extends EventRegistration {
    private final FirebaseDatabase database;
    private final ChildEventListener listener;

    ChildEventRegistration(FirebaseDatabase database, ChildEventListener listener) {
        this.database = database;
        this.listener = listener;
    }

    @Override
    public boolean respondsTo(ChangeType type) {
        // Every type except VALUE, so whole-location value changes never reach a child listener.
        return type != ChangeType.VALUE;
    }

    @Override
    public DataEvent createEvent(Change change, ListenSpec spec) {
        // Points at the changed child itself: the listened path plus the child's key.
        DatabaseReference ref = database.referenceAt(spec.getPath().child(change.getChildKey()));
        String previous = change.getPrevKey() == null ? null : change.getPrevKey().asString();
        // Wrapped with the query's index, so the snapshot's children iterate in the query's order.
        IndexedNode node = IndexedNode.from(change.getSnapshot().getNode(), spec.getIndex());
        return new DataEvent(change.getType(), this, new DataSnapshot(ref, node), previous);
    }

    @Override
    public void fireEvent(DataEvent event) {
        switch (event.getType()) {
            case CHILD_ADDED:
                listener.onChildAdded(event.getDataSnapshot(), event.getPrevName());
                break;
            case CHILD_CHANGED:
                listener.onChildChanged(event.getDataSnapshot(), event.getPrevName());
                break;
            case CHILD_MOVED:
                listener.onChildMoved(event.getDataSnapshot(), event.getPrevName());
                break;
            case CHILD_REMOVED:
                listener.onChildRemoved(event.getDataSnapshot());
                break;
            // Any other type is ignored.
            default:
                break;
        }
    }

    @Override
    public void fireCancelEvent(DatabaseError error) {
        listener.onCancelled(error);
    }

    @Override
    public boolean isFor(Object other) {
        // Compares by identity rather than equals(), so only the very object passed to
        // addChildEventListener removes this registration.
        return other == listener;
    }
}
