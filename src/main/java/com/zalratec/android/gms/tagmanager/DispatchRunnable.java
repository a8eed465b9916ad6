/*
 * Runs a HitDispatchService's dispatch task, so a dispatch can be posted to a thread or handler.
 */
package com.zalratec.android.gms.tagmanager;

final class DispatchRunnable implements Runnable {
    private HitDispatchService owner;

    DispatchRunnable(HitDispatchService loader) {
	this.owner = loader;
    }

    @Override
    public final void run() {
	this.owner.dispatchTask.dispatch();
    }
}
