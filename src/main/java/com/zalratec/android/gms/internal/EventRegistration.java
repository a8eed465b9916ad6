package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.DatabaseError;

/**
 * One listener attached to a listen spec: says which changes it wants, turns them into events and
 * delivers them.
 */
public abstract class EventRegistration {

    public abstract boolean respondsTo(ChangeType type);

    public abstract DataEvent createEvent(Change change, ListenSpec spec);

    public abstract void fireEvent(DataEvent event);

    public abstract void fireCancelEvent(DatabaseError error);

    /**
     * True when this registration delivers to listener.
     */
    public abstract boolean isFor(Object listener);
}
