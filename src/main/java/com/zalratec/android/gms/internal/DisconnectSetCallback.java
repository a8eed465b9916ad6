/*
 * Handles the server's reply to an on-disconnect set. It turns the reply into an error, logs a
 * warning on failure, records the node in the repo's on-disconnect tree, then notifies the
 * caller's listener.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.DatabaseReference;
import com.zalratec.pdffile.database.DatabaseError;

final class DisconnectSetCallback implements CompletionCallback {


    private Repo repo;
    private Path path;
    private Node node;
    private DatabaseReference.CompletionListener listener;

    DisconnectSetCallback(Repo repo, Path path, Node node, DatabaseReference.CompletionListener listener) {
        this.repo = repo;
        this.path = path;
        this.node = node;
        this.listener = listener;
    }

    @Override
    public final void onResult(String errorCode, String errorMessage) {
        DatabaseError error = Repo.errorFrom(errorCode, errorMessage);
        repo.warnIfWriteFailed("onDisconnect().setValue", path, error);
        if (error == null) {
            // Only a successful reply is remembered, so a value the server rejected is not kept in
            // the on-disconnect tree.
            repo.onDisconnectTree.rememberNode(path, node);
        }
        repo.fireCallback(listener, error, path);
    }
}
