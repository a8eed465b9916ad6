/*
 * Runnable that resumes one repo when run, so the resume can be handed to an executor.
 */
package com.zalratec.android.gms.internal;

final class ResumeTask implements Runnable {

    private Repo repo;

    ResumeTask(Repo repo) {
        this.repo = repo;
    }

    @Override
    public final void run() {
        repo.resume();
    }
}
