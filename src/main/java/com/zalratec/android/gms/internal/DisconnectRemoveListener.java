/*
 * Completion callback for removing an on-disconnect entry: onResult turns the status and reason
 * into a DatabaseError, drops the path from the repo's onDisconnectTree only when there is no
 * error, and then fires the user callback in both cases.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.DatabaseReference;
import com.zalratec.pdffile.database.DatabaseError;

final class DisconnectRemoveListener implements CompletionCallback
{
    private DatabaseReference.CompletionListener callback;
    private Repo repo;
    private Path path;

    DisconnectRemoveListener(Repo s, final Path path, DatabaseReference.CompletionListener node) {
        this.repo = s;
        this.path = path;
        this.callback = node;
    }

    @Override
    public void onResult(String status, String reason) {
        DatabaseError error = Repo.errorFrom(status, reason);
        if (error == null) {
            this.repo.onDisconnectTree.forgetNode(this.path);
        }
        this.repo.fireCallback(this.callback, error, this.path);
    }
}
