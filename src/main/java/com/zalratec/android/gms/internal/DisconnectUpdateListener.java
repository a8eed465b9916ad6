/*
 * Completion callback for an on-disconnect multi-child update: onResult asks the repo to warn if
 * the write failed, records each updated child in onDisconnectTree only on success, and fires the
 * user callback with the error either way.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.DatabaseReference;
import com.zalratec.pdffile.database.DatabaseError;

import java.util.Iterator;
import java.util.Map;

final class DisconnectUpdateListener implements CompletionCallback
{
    private DatabaseReference.CompletionListener callback;
    private Map children;
    private Repo repo;
    private Path path;

    DisconnectUpdateListener(Repo repo, Path path, Map update, DatabaseReference.CompletionListener snap)
    {
        this.repo = repo;
        this.path = path;
        this.children = update;
        this.callback = snap;
    }

    @Override
    public void onResult(String status, String reason)
    {
        DatabaseError error = Repo.errorFrom(status, reason);
        this.repo.warnIfWriteFailed("onDisconnect().updateChildren", path, error);
        if(error == null) {
            Iterator localIterator = children.entrySet().iterator();
            while(localIterator.hasNext()) {
                // Each key is a path relative to path and each value a Node, and the casts throw
                // ClassCastException if the map holds other types; a key a/b under /x is recorded
                // at /x/a/b.
                Map.Entry localEntry = (Map.Entry)localIterator.next();
                this.repo.onDisconnectTree.rememberNode(this.path.concat((Path)localEntry.getKey()), (Node)localEntry.getValue());
            }
        }
        this.repo.fireCallback(this.callback, error, this.path);
    }
}
