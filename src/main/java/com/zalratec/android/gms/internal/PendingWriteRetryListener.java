/*
 * Node matcher that calls retryPendingWrite with the stored priority on each node it is asked
 * about, then answers false for every node.
 */
package com.zalratec.android.gms.internal;

import java.util.List;

final class PendingWriteRetryListener implements NodeMatcher<List<PendingTransaction>>
{
    private Repo repo;
    private int priority;

    PendingWriteRetryListener(Repo s, final int priority) {
        this.repo = s;
        this.priority = priority;
    }

    @Override
    public boolean matches(TreeNode<List<PendingTransaction>> ctx) {
        this.repo.retryPendingWrite(repo, ctx, this.priority);
        return false;
    }
}
