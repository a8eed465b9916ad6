package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.DbReference;
import com.zalratec.pdffile.database.ErrorReporter;

final class SetValueCallback implements CompletionCallback {

    private Repo repo;
    private Path path;
    private long writeId;
    private DbReference.OnCompleteListener listener;

    SetValueCallback(Repo repo, Path path, long writeId, DbReference.OnCompleteListener listener) {
        this.repo = repo;
        this.path = path;
        this.writeId = writeId;
        this.listener = listener;
    }

    /**
     * The write is acknowledged, and transactions rerun, before the user listener fires. The
     * listener therefore sees the state after the acknowledgement.
     */
    @Override
    public final void onResult(String errorCode, String errorMessage) {
        ErrorReporter error = Repo.errorFrom(errorCode, errorMessage);
        repo.warnIfWriteFailed("setValue", path, error);
        repo.ackWriteAndRerunTransactions(writeId, path, error);
        repo.fireCallback(listener, error, path);
    }
}
