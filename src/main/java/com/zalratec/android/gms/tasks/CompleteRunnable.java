/*
 * Delivers a finished task to the holder's completion listener, checked and called under the
 * holder's lock; nothing happens when the listener is null.
 */
package com.zalratec.android.gms.tasks;

final class CompleteRunnable implements Runnable {
	private CompleteHolder owner;
	private Task task;

	CompleteRunnable(CompleteHolder paramCompleteHolder, Task paramTask) {
		this.owner = paramCompleteHolder;
		this.task = paramTask;
	}
	@Override
	public final void run() {
		synchronized (this.owner.mLock){
			if (this.owner.listener != null) {
				this.owner.listener.onComplete(this.task);
			}
		}
	}
}
