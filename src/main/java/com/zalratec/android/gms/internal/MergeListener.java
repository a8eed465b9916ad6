/*
 * Node visitor that appends the write tree's merge events for each visited path to a shared list,
 * then reruns transactions from the path that findRootAt returns.
 */
package com.zalratec.android.gms.internal;

import java.util.List;

final class MergeListener implements NodeVisitor
{
    private Repo repo;
    private List events;

    MergeListener(Repo s, List node) {
        this.repo = s;
        this.events = node;
    }

    @Override
    public void visit(Path input, Node path) {
        this.events.addAll(this.repo.writeTree.mergeAt(input, path));
        Path input1 = Repo.findRootAt(this.repo, input, -9);
        this.repo.rerunTransactions(input1);
    }
}
