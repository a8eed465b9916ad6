/*
 * Passes the finished task's exception to the holder's failure listener under the holder's lock,
 * and does nothing when no listener is set.
 */
package com.zalratec.android.gms.tasks;

final class FailureRunnable implements Runnable {
	private FailureHolder owner;
	private Task task;

	FailureRunnable(FailureHolder paramFailureHolder, Task paramTask) {
		this.owner = paramFailureHolder;
		this.task = paramTask;
	}
	@Override
	public final void run() {
		synchronized (this.owner.mLock)
		{
			if (this.owner.listener != null) {
				this.owner.listener.onFailure(this.task.getException());
			}
		}
	}
}
