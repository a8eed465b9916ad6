package com.zalratec.android.gms.internal;

import java.util.List;

/**
 * Tree action that hands each node's pending operations to handleTransactions.
 */
final class TransactionCompleteListener implements NodeAction<List<PendingOperation2>>
{
    private Repo repo;

    TransactionCompleteListener(Repo repo)
    {
        this.repo = repo;
    }

    @Override
    public void accept(TreeNode<List<PendingOperation2>> ctx)
    {
        this.repo.handleTransactions(ctx);
    }
}
