package com.zalratec.android.gms.internal;

import java.util.List;

/**
 * Tree action that aborts the pending operations found at each visited node.
 */
final class TransactionListener implements NodeAction<List<PendingOperation2>>
{
    private Repo repo;

    TransactionListener(Repo s)
    {
        this.repo = s;
    }

    @Override
    public void accept(TreeNode<List<PendingOperation2>> ctx)
    {
        this.repo.abortTransactions(ctx);
    }
}
