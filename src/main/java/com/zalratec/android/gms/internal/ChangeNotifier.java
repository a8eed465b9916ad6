/*
 * Runnable that delivers a transaction result later: the constructor stores the handler, error and
 * snapshot and ignores the Repo argument, and run passes them to onEvent with false as the second
 * argument.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.DatabaseError;
import com.zalratec.pdffile.database.TransactionApi;
import com.zalratec.pdffile.database.DataSnapshot;

final class ChangeNotifier implements Runnable
{
    private TransactionApi.ResultHandler callback;
    private DataSnapshot task;
    private DatabaseError error;

    ChangeNotifier(Repo s, final TransactionApi.ResultHandler callbacks, DatabaseError error, DataSnapshot record) {
        this.callback = callbacks;
        this.error = error;
        this.task = record;
    }

    @Override
    public void run() {
        this.callback.onEvent(this.error, false, this.task);
    }
}
