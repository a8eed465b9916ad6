/*
 * Tree action that hands each node it receives to the repo's retryPendingWrite, together with the
 * repo and the priority fixed at construction.
 */
package com.zalratec.android.gms.internal;

import java.util.List;

final class PendingWriteCancelListener implements NodeAction<List<PendingTransaction>>
{
    private Repo repo;
    private int priority;

    PendingWriteCancelListener(Repo s, int priority) {
        this.repo = s;
        this.priority = priority;
    }

    @Override
    public void accept(TreeNode<List<PendingTransaction>> ctx)
    {
        this.repo.retryPendingWrite(repo, ctx, this.priority);
    }
}
