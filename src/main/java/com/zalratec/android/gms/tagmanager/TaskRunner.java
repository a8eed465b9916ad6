/*
 * Runs submitted Runnables and fetches URLs given as strings.
 */
package com.zalratec.android.gms.tagmanager;

interface TaskRunner {
    void execute(Runnable task);

    void fetchUrl(String url);
}
