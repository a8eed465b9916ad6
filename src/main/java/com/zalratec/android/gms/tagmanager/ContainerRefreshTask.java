/*
 * Adapts an AdvertisingIdPoller to Runnable so that its poll loop can be handed to a thread or
 * executor.
 */
package com.zalratec.android.gms.tagmanager;

final class ContainerRefreshTask implements Runnable {
    private AdvertisingIdPoller container;

    ContainerRefreshTask(AdvertisingIdPoller poller) {
        super();
        this.container = poller;
    }

    @Override
    public final void run() {
        this.container.pollLoop();
    }
}
