/*
 * Wraps a completion listener with the error and reference it should receive, so the notification
 * can be handed to an executor and delivered later.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.DatabaseReference;
import com.zalratec.pdffile.database.DatabaseError;

final class CompletionRunnable implements Runnable {

    final private DatabaseReference.CompletionListener listener;
    final private DatabaseError error;
    final private DatabaseReference reference;

    CompletionRunnable(Repo repo, DatabaseReference.CompletionListener listener, DatabaseError error, DatabaseReference reference) {
        this.listener = listener;
        this.error = error;
        this.reference = reference;
    }


    @Override
    public final void run() {
        // Runs on whichever thread executes this runnable, not on the thread that built it.
        listener.onComplete(error, reference);
    }
}
