/*
 * Tree action that passes each node it receives to the repo's abortTransactions.
 */
package com.zalratec.android.gms.internal;

import java.util.List;

final class TransactionListener implements NodeAction<List<PendingTransaction>>
{
    private Repo repo;

    TransactionListener(Repo s)
    {
        this.repo = s;
    }

    @Override
    public void accept(TreeNode<List<PendingTransaction>> ctx)
    {
        this.repo.abortTransactions(ctx);
    }
}
