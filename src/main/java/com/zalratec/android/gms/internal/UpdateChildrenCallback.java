package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.DbReference;
import com.zalratec.pdffile.database.ErrorReporter;

final class UpdateChildrenCallback implements CompletionCallback {


    private Repo repo;
    private Path path;
    private long writeId;
    private DbReference.OnCompleteListener listener;

    UpdateChildrenCallback(Repo repo, Path path, long writeId, DbReference.OnCompleteListener listener) {
        this.repo = repo;
        this.path = path;
        this.writeId = writeId;
        this.listener = listener;
    }

    /**
     * Same order as setValue: warn, acknowledge the write and rerun transactions, then notify the
     * listener with the error and path.
     */
    @Override
    public final void onResult(String errorCode, String errorMessage) {

        ErrorReporter error = Repo.errorFrom(errorCode, errorMessage);
        repo.warnIfWriteFailed("updateChildren", path, error);
        repo.ackWriteAndRerunTransactions(writeId, path, error);
        repo.fireCallback(listener, error, path);

    }
}
