/*
 * Receives the server's reply to a listen request, passes the converted error to the listener and
 * applies the operations the listener returns to the repo.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.DatabaseError;

import java.util.List;

final class ValueCallback implements CompletionCallback {

    private CompletionListener listener;
    private ListenAdapter adapter;

    ValueCallback(ListenAdapter adapter, CompletionListener listener) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public final void onResult(String errorCode, String errorMessage) {
        DatabaseError error = Repo.errorFrom(errorCode, errorMessage);
        // The listener decides the resulting operations; success and failure both go through this
        // path.
        List list = listener.onComplete(error);
        adapter.repo.applyOperations(list);
    }
}
