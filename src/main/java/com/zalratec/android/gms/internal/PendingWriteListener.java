/*
 * Tree action that passes each node it receives to the repo's applyPending, along with the repo
 * and the shared event list fixed at construction.
 */
package com.zalratec.android.gms.internal;

import java.util.List;

final class PendingWriteListener implements NodeAction<List<PendingTransaction>>
{
    private Repo repo;
    private List events;

    PendingWriteListener(Repo s, List pushed) {
        this.repo = s;
        this.events = pushed;
    }

    @Override
    public void accept(TreeNode<List<PendingTransaction>> ctx)
    {
        this.repo.applyPending(this.repo, this.events, ctx);
    }
}
