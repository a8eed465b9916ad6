/*
 * Looks up the repo's server cache at the listened path. When data is cached there, it merges that
 * data into the sync tree, applies the resulting operations and reports success to the listener.
 */
package com.zalratec.android.gms.internal;

import java.util.List;

final class SyncTreeTask implements Runnable {

    private ListenSpec listenSpec;
    private CompletionListener listener;
    private ListenForwarder forwarder;

    SyncTreeTask(ListenForwarder forwarder, ListenSpec listenSpec, CompletionListener listener) {
        this.listenSpec = listenSpec;
        this.listener = listener;
        this.forwarder = forwarder;
    }

    @Override
    public final void run() {
        Node node = forwarder.repo.serverCache.getChild(listenSpec.getPath());
        if (!node.isEmpty()) {
            List operations = forwarder.repo.syncTree.mergeAt(listenSpec.getPath(), node);
            forwarder.repo.applyOperations(operations);
            // The listener gets a null error. When nothing is cached at the path, it is not
            // called.
            listener.onComplete(null);
        }
    }
}
