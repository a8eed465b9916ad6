/*
 * Completion callback for a batch of transactions sent at one path. On success it marks each
 * transaction STEP_FOURTH, gathers the write tree's events for that transaction's sequence, queues
 * a success runner with a snapshot of its result, and schedules a listen on its path. On failure
 * it moves each transaction to another step and then reruns transactions at the path.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.DatabaseError;
import com.zalratec.pdffile.database.ReferenceUtils;
import com.zalratec.pdffile.database.DataSnapshot;

import java.util.ArrayList;
import java.util.List;

final class TransactionCallback implements CompletionCallback {
    private List operations;
    private Repo otherRepo;
    private Repo repo;
    private Path path;

    TransactionCallback(Repo link, final Path path, List src, Repo repo) {
        this.repo = link;
        this.path = path;
        this.operations = src;
        this.otherRepo = repo;
    }

    /**
     * Transaction callback
     *
     * @param status code from transaction callback
     * @param reason from transaction callback
     * @see CompletionCallback
     */
    @Override
    public void onResult(String status, String reason) {
        DatabaseError error = Repo.errorFrom(status, reason);
        this.repo.warnIfWriteFailed("Transaction", this.path, error);
        List events = new ArrayList();
        if (error == null) {
            List push = new ArrayList();
            // The events from each transaction's write are gathered here and applied together
            // after the loop, not one by one.
            for (PendingTransaction op : (List<PendingTransaction>) this.operations) {
                op.priority = ConnectionSteps.STEP_FOURTH;
                events.addAll(this.repo.writeTree.collect(op.sequence, false, false, this.repo.queryFlags));
                Node key = op.result;
                DataSnapshot ref = ReferenceUtils.resolve(ReferenceUtils.resolve(otherRepo, op.path), IndexedNode.from(key));
                push.add(new TransactionEventRunner(this, op, ref));
                this.repo.scheduleOperation(new ListenOperation(this.repo, op.options, ListenSpec.forPath(op.path)));
            }
            this.repo.applyOperation(this.repo.syncOps.subTree(this.path));
            this.repo.sendPendingWrites();
            this.otherRepo.applyOperations(events);
            // Success runners are posted only after otherRepo has applied the collected events, so
            // each callback is posted after those events have been applied.
            for (int i = 0; i < push.size(); i++) {
                this.repo.postRunnable((Runnable) push.get(i));
            }
            return;
        }
        // For code -1, a transaction already at STEP_FIFTH goes to STEP_SIXTH and any other goes
        // back to STEP_SECOND; any other error sends every transaction to STEP_SIXTH and stores
        // the error on it.
        if (error.getCode() == -1) {
            for (PendingTransaction op2 : (List<PendingTransaction>) this.operations) {
                if (op2.priority == ConnectionSteps.STEP_FIFTH) {
                    op2.priority = ConnectionSteps.STEP_SIXTH;
                } else {
                    op2.priority = ConnectionSteps.STEP_SECOND;
                }
            }
        } else {
            for (PendingTransaction op3 : (List<PendingTransaction>) this.operations) {
                op3.priority = ConnectionSteps.STEP_SIXTH;
                op3.error = error;
            }
        }
        this.repo.rerunTransactions(this.path);
    }
}
