/*
 * Applies a continuation that returns another task, then hands that task's outcome to the holder
 * through its success and failure listeners; failures of the continuation itself fail the source
 * directly.
 */
package com.zalratec.android.gms.tasks;

final class ContinueWithTaskRunnable implements Runnable {
	private ContinueWithTaskHolder holder;
	private Task task;

	ContinueWithTaskRunnable(ContinueWithTaskHolder paramContinueWithTaskHolder, Task paramTask) {
		this.holder = paramContinueWithTaskHolder;
		this.task = paramTask;
	}
	@Override
	public final void run() {
		Task localTask;
		try {
			localTask = (Task) this.holder.continuation.then(this.task);
		} catch (RuntimeExecutionException e) {
			// Unwraps the cause, as long as it is an Exception.
			if ((e.getCause() instanceof Exception)) {
				this.holder.source.setException((Exception) e.getCause());
				return;
			}
			this.holder.source.setException(e);
			return;
		} catch (Exception localException) {
			this.holder.source.setException(localException);
			return;
		}
		if (localTask == null) {
			// A null task cannot be listened to, so the holder is failed instead.
			this.holder.onFailure(new NullPointerException("Continuation returned null"));
		} else {
			localTask.addOnSuccessListener(TaskExecutors.zzksd, this.holder);
			localTask.addOnFailureListener(TaskExecutors.zzksd, this.holder);
		}
	}
}
