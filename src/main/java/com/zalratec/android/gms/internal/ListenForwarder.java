/*
 * Serves listen requests locally. Starting a listen queues a SyncTreeTask on the repo's executor,
 * and that task feeds cached server data back into the sync tree.
 */
package com.zalratec.android.gms.internal;

final class ListenForwarder implements ListenProvider {

    final Repo repo;

    ListenForwarder(Repo repo) {
        this.repo = repo;
    }

    @Override
    public void startListening(ListenSpec listenspec, ListenInfo listeninfo, ListenHashSource auth, CompletionListener listener) {
        repo.execute(new SyncTreeTask(this, listenspec, listener));
    }

    @Override
    public void stopListening(ListenSpec listenspec, ListenInfo listeninfo) {
    }
}
