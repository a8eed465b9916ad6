/*
 * Runnable that reports a completed transaction: run calls the transaction's callback with a null
 * error, true and the snapshot; the TransactionCallback argument is not stored.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.DataSnapshot;

final class TransactionEventRunner implements Runnable
{
    private PendingTransaction operation;
    private DataSnapshot task;

    TransactionEventRunner(TransactionCallback s, PendingTransaction task, DataSnapshot event) {
        this.operation = task;
        this.task = event;
    }

    @Override
    public void run() {
        this.operation.callback.onEvent(null, true, this.task);
    }
}
