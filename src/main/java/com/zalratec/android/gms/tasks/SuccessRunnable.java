/*
 * Passes the finished task's result to the holder's success listener under the holder's lock, and
 * does nothing when no listener is set.
 */
package com.zalratec.android.gms.tasks;

final class SuccessRunnable implements Runnable {
	private SuccessHolder owner;
	private Task task;

	SuccessRunnable(SuccessHolder paramSuccessHolder, Task paramTask) {
		this.owner = paramSuccessHolder;
		this.task = paramTask;
	}
	@Override
	public final void run() {
		synchronized (this.owner.mLock) {
			if (this.owner.listener != null) {
				this.owner.listener.onSuccess(this.task.getResult());
			}
		}
	}
}
