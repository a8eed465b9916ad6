/*
 * Adapts a ValueEventListener to the engine's registrations. Only VALUE changes are answered, and
 * each one becomes a DataSnapshot at the spec's path. fireEvent passes every event to the
 * listener, except for a once registration, which passes only the first and unregisters before
 * doing so.
 */
package com.zalratec.pdffile.database;

import com.zalratec.android.gms.internal.Change;
import com.zalratec.android.gms.internal.ChangeType;
import com.zalratec.android.gms.internal.DataEvent;
import com.zalratec.android.gms.internal.EventRegistration;
import com.zalratec.android.gms.internal.ListenSpec;

/**
 * Delivers value events to a ValueEventListener; a single-value registration removes itself after
 * the first one.
 */
final class ValueEventRegistration extends EventRegistration {
    private final FirebaseDatabase database;
    private final ValueEventListener listener;
    private final ListenSpec spec;
    private final boolean once;
    /**
     * Set by the first fireEvent of a once registration; any later event that still arrives is
     * dropped.
     */
    private boolean fired;

    ValueEventRegistration(FirebaseDatabase database, ValueEventListener listener, ListenSpec spec, boolean once) {
        this.database = database;
        this.listener = listener;
        this.spec = spec;
        this.once = once;
    }

    @Override
    public boolean respondsTo(ChangeType type) {
        return type == ChangeType.VALUE;
    }

    @Override
    public DataEvent createEvent(Change change, ListenSpec spec) {
        DatabaseReference ref = database.referenceAt(spec.getPath());
        return new DataEvent(ChangeType.VALUE, this, new DataSnapshot(ref, change.getSnapshot()), null);
    }

    @Override
    public void fireEvent(DataEvent event) {
        if (once) {
            if (fired) {
                return;
            }
            fired = true;
            // Removal comes before the listener runs, so the registration is already gone even if
            // onDataChange throws.
            database.removeEventRegistration(spec, this);
        }
        listener.onDataChange(event.getDataSnapshot());
    }

    @Override
    public void fireCancelEvent(DatabaseError error) {
        listener.onCancelled(error);
    }

    @Override
    public boolean isFor(Object other) {
        // Either the wrapped listener or this registration itself identifies it.
        return other == listener || other == this;
    }
}
