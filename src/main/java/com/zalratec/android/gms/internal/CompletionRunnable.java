package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.DbReference;
import com.zalratec.pdffile.database.ErrorReporter;

final class CompletionRunnable implements Runnable {

    /**
     * Wraps one onComplete call as a Runnable so the listener can be invoked where the task is
     * scheduled.
     */
    final private DbReference.OnCompleteListener listener;
    final private ErrorReporter error;
    final private DbReference reference;

    CompletionRunnable(Repo repo, DbReference.OnCompleteListener listener, ErrorReporter error, DbReference reference) {
        this.listener = listener;
        this.error = error;
        this.reference = reference;
    }


    @Override
    public final void run() {
        listener.onComplete(error, reference);
    }
}
