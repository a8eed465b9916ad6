/*
 * Runnable that, when run, makes the stored repo process its queue.
 */
package com.zalratec.android.gms.internal;

final class PersistenceRunner implements Runnable
{
    private Repo repo;

    PersistenceRunner(Repo s)
    {
        this.repo = s;
    }

    @Override
    public void run()
    {
        repo.processQueue();
    }
}
