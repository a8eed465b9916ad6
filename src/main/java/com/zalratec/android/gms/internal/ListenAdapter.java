/*
 * Bridges listen requests to the repo's connection by turning a listen spec into a path list and
 * an index.
 */
package com.zalratec.android.gms.internal;

final class ListenAdapter implements ListenProvider {

    final Repo repo;

    ListenAdapter(Repo repo) {
        this.repo = repo;
    }


    @Override
    public void stopListening(ListenSpec listenspec, ListenInfo listeninfo) {
        repo.connection.unlisten(listenspec.getPath().toList(), listenspec.getIndex());
    }

    @Override
    public void startListening(ListenSpec listenspec, ListenInfo listeninfo, ListenHashSource auth, CompletionListener listener) {
        // A missing listen info sends a null tag. The reply reaches the listener through
        // ValueCallback, which applies the returned operations to the repo.
        repo.connection.listen(listenspec.getPath().toList(), listenspec.getIndex(), auth, listeninfo != null ? Long.valueOf(listeninfo.getTag()) : null, new ValueCallback(this, listener));
    }
}
