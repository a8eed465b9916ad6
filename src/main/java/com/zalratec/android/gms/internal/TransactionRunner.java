package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.DatabaseError;
import com.zalratec.pdffile.database.DataSnapshot;

/**
 * Delivers an uncommitted result: committed flag false, with the error and snapshot captured at
 * construction.
 */
final class TransactionRunner implements Runnable
{
    private DatabaseError error;
    private PendingOperation2 operation;
    private DataSnapshot task;

    TransactionRunner(Repo s, PendingOperation2 task, DatabaseError pushed, DataSnapshot event) {
        this.operation = task;
        this.error = pushed;
        this.task = event;
    }

    @Override
    public void run() {
        this.operation.callback.onEvent(this.error, false, this.task);
    }
}
