package com.zalratec.android.gms.tagmanager;

final class DispatchRunnable implements Runnable {
    private ContainerLoader3 owner;

    DispatchRunnable(ContainerLoader3 loader) {
	this.owner = loader;
    }

    @Override
    public final void run() {
	// Runs the loader's dispatchTask whenever this runnable is executed.
	this.owner.dispatchTask.dispatch();
    }
}
