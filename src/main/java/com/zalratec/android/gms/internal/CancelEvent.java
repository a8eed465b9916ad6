/*
 * Carries a listener cancellation: it holds the registration, the error and the path. Firing
 * passes the error to the registration's cancel handler, and its text form is the path followed by
 * ":CANCEL".
 */
package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.DatabaseError;

public final class CancelEvent implements Event {
    private final DatabaseError error;
    private final Path path;
    private final EventRegistration registration;

    public CancelEvent(EventRegistration registration, DatabaseError error, Path path) {
        this.registration = registration;
        this.path = path;
        this.error = error;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.path);
        // The builder capacity is only a size hint; the output is the path's string form with
        // ":CANCEL" appended.
        return new StringBuilder((String.valueOf(valueOf).length() + 7) + String.valueOf(":CANCEL").length()).append(valueOf).append(":CANCEL").toString();
    }

    @Override
    public final void fire() {
        this.registration.fireCancelEvent(this.error);
    }
}
