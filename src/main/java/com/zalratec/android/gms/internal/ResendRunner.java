/*
 * Runnable that schedules a new ListenOperation on the repo, built from the stored transaction's
 * options and a listen spec for its path.
 */
package com.zalratec.android.gms.internal;

final class ResendRunner implements Runnable
{
    private Repo repo;
    private PendingTransaction operation;

    ResendRunner(Repo s, PendingTransaction operation)
    {
        this.repo = s;
        this.operation = operation;
    }

    @Override
    public void run() {
        this.repo.scheduleOperation(new ListenOperation(this.repo, this.operation.options, ListenSpec.forPath(this.operation.path)));
    }
}
