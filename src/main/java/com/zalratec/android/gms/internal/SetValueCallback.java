/*
 * Handles the server's reply to a setValue. It converts the reply to an error, warns on failure,
 * acknowledges the write by id so pending transactions rerun, and then notifies the caller's
 * listener.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.DatabaseReference;
import com.zalratec.pdffile.database.DatabaseError;

final class SetValueCallback implements CompletionCallback {

    private Repo repo;
    private Path path;
    /**
     * Id of the local write that this reply acknowledges.
     */
    private long writeId;
    private DatabaseReference.CompletionListener listener;

    SetValueCallback(Repo repo, Path path, long writeId, DatabaseReference.CompletionListener listener) {
        this.repo = repo;
        this.path = path;
        this.writeId = writeId;
        this.listener = listener;
    }

    @Override
    public final void onResult(String errorCode, String errorMessage) {
        DatabaseError error = Repo.errorFrom(errorCode, errorMessage);
        repo.warnIfWriteFailed("setValue", path, error);
        // The acknowledgement is issued before the listener callback is fired.
        repo.ackWriteAndRerunTransactions(writeId, path, error);
        repo.fireCallback(listener, error, path);
    }
}
