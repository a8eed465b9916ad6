/*
 * Runnable that interrupts one repo when run, so the interrupt can be handed to an executor.
 */
package com.zalratec.android.gms.internal;

final class InterruptTask implements Runnable {

    private Repo repo;

    InterruptTask(Repo repo) {
        this.repo = repo;
    }

    @Override
    public final void run() {
        repo.interrupt();
    }
}
