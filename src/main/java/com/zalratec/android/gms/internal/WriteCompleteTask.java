/*
 * Delivers a transaction's completion to its callback from an executor, passing the stored error,
 * the flag false and a null third argument.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.DatabaseError;

final class WriteCompleteTask implements Runnable {

    private PendingTransaction operation;
    private DatabaseError error;

    WriteCompleteTask(Repo repo, PendingTransaction operation, DatabaseError error) {
        this.operation = operation;
        this.error = error;

    }

    @Override
    public final void run() {
        operation.callback.onEvent(error, false, null);
    }
}
