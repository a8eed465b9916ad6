/*
 * Runnable that, when run, passes the hit list and timestamp captured at construction to the
 * dispatcher's dispatchHits.
 */
package com.zalratec.android.gms.tagmanager;

import java.util.List;

final class ResourceLoadTask implements Runnable {
    private Dispatcher holder;
    private List hits;
    private long timestamp;

    ResourceLoadTask(Dispatcher holder, List hits, long timestamp) {
        this.holder = holder;
        this.hits = hits;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        this.holder.dispatchHits(this.hits, this.timestamp);
    }
}
