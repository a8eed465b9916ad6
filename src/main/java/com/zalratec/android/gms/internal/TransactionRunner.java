package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.ErrorReporter;
import com.zalratec.pdffile.database.UploadTask;

/**
 * Delivers an uncommitted result: committed flag false, with the error and snapshot captured at
 * construction.
 */
final class TransactionRunner implements Runnable
{
    private ErrorReporter error;
    private PendingOperation2 operation;
    private UploadTask task;

    TransactionRunner(Repo s, PendingOperation2 task, ErrorReporter pushed, UploadTask event) {
        this.operation = task;
        this.error = pushed;
        this.task = event;
    }

    @Override
    public void run() {
        this.operation.callback.onEvent(this.error, false, this.task);
    }
}
