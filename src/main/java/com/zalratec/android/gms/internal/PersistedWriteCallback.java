/*
 * Handles the server's reply to a write replayed from persistence. It warns on failure and
 * acknowledges the write by its id, so transactions on that path rerun.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.DatabaseError;

final class PersistedWriteCallback implements CompletionCallback {

    private WriteRequest write;
    private Repo repo;

    PersistedWriteCallback(Repo repo, WriteRequest write) {
        this.write = write;
        this.repo = repo;

    }

    @Override
    public final void onResult(String errorCode, String errorMessage) {
        DatabaseError error = Repo.errorFrom(errorCode, errorMessage);
        repo.warnIfWriteFailed("Persisted write", write.getPath(), error);
        // No user listener is notified here, unlike the setValue and updateChildren replies.
        repo.ackWriteAndRerunTransactions(write.getWriteId(), write.getPath(), error);
    }
}
