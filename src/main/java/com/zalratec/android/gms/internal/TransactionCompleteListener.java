/*
 * Tree action that hands each node it receives to the repo's handleTransactions.
 */
package com.zalratec.android.gms.internal;

import java.util.List;

final class TransactionCompleteListener implements NodeAction<List<PendingTransaction>>
{
    private Repo repo;

    TransactionCompleteListener(Repo repo)
    {
        this.repo = repo;
    }

    @Override
    public void accept(TreeNode<List<PendingTransaction>> ctx)
    {
        this.repo.handleTransactions(ctx);
    }
}
