/*
 * Event delivered to a listener, carrying the change type, the snapshot and the previous sibling's
 * name; firing hands the event to its registration. The reported path is the snapshot's reference
 * path for value events and that path's parent for child events, so a child event is reported
 * against the location that holds the child. toString renders that path with the type and value
 * for logging.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.DataSnapshot;

public final class DataEvent implements Event {
    private final EventRegistration registration;
    private final ChangeType type;
    /**
     * Passed in as given and returned by getPrevName; the constructor does not check it.
     */
    private final String prevName;
    private final DataSnapshot snapshot;

    public DataEvent(ChangeType changeType, EventRegistration registration, DataSnapshot uploadTask, String str) {
        this.type = changeType;
        this.registration = registration;
        this.snapshot = uploadTask;
        this.prevName = str;
    }

    private final Path getPath() {
        Path path = this.snapshot.getRef().getPath();
        // Example: a child event whose snapshot path has segments a, b, c reports a, b, while a
        // value event at the same path reports a, b, c.
        return this.type != ChangeType.VALUE ? path.popBack() : path;
    }

    @Override
    public final String toString() {
        String valueOf;
        if (this.type == ChangeType.VALUE) {
            valueOf = String.valueOf(getPath());
            String valueOf2 = String.valueOf(this.type);
            String valueOf3 = String.valueOf(this.snapshot.getValue(true));
            // Value events print as path, then type, then value, each separated by ": ".
            return new StringBuilder((((String.valueOf(valueOf).length() + 4) + String.valueOf(valueOf2).length()) + String.valueOf(valueOf3).length()) + String.valueOf(": ").length()).append(valueOf).append(": ").append(valueOf2).append(": ").append(valueOf3).toString();
        }
        // Child events also name the child key, giving path: type: { key: value }.
        valueOf = String.valueOf(getPath());
        String valueOf4 = String.valueOf(this.type);
        String str = this.snapshot.getKey();
        String valueOf5 = String.valueOf(this.snapshot.getValue(true));
        return new StringBuilder(((((String.valueOf(valueOf).length() + 10) + String.valueOf(valueOf4).length()) + String.valueOf(str).length()) + String.valueOf(valueOf5).length()) + String.valueOf(": ").length()).append(valueOf).append(": ").append(valueOf4).append(": { ").append(str).append(": ").append(valueOf5).append(" }").toString();
    }

    @Override
    public final void fire() {
        this.registration.fireEvent(this);
    }

    public final ChangeType getType() {
        return this.type;
    }

    public final DataSnapshot getDataSnapshot() {
        return this.snapshot;
    }

    public final String getPrevName() {
        return this.prevName;
    }
}
