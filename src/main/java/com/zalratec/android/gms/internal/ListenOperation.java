package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.ValueEventListener;

/**
 * A listen a repo keeps at a spec on behalf of a listener (a transaction's no-op listener).
 */
final class ListenOperation {
    final Repo repo;
    final ValueEventListener listener;
    final ListenSpec spec;

    ListenOperation(Repo repo, ValueEventListener listener, ListenSpec spec) {
        this.repo = repo;
        this.listener = listener;
        this.spec = spec;
    }
}
