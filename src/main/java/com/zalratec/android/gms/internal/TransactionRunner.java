/*
 * Runnable that reports a transaction outcome later: the constructor stores the transaction, error
 * and snapshot and ignores the Repo, and run calls the transaction's callback with them and false.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.DatabaseError;
import com.zalratec.pdffile.database.DataSnapshot;

final class TransactionRunner implements Runnable
{
    private DatabaseError error;
    private PendingTransaction operation;
    private DataSnapshot task;

    TransactionRunner(Repo s, PendingTransaction task, DatabaseError pushed, DataSnapshot event) {
        this.operation = task;
        this.error = pushed;
        this.task = event;
    }

    @Override
    public void run() {
        this.operation.callback.onEvent(this.error, false, this.task);
    }
}
