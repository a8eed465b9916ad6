/*
 * Applies a continuation to a finished task and completes the holder's task source with the
 * continuation's result or with its exception.
 */
package com.zalratec.android.gms.tasks;

final class ContinueWithRunnable implements Runnable {
	private ContinueWithHolder holder;
	private Task task;

	ContinueWithRunnable(ContinueWithHolder paramContinueWithHolder, Task paramTask) {
		this.holder = paramContinueWithHolder;
		this.task = paramTask;
	}
	@Override
	public final void run() {
		Object localObject;
		try {
			localObject = this.holder.continuation.then(this.task);
		} catch (RuntimeExecutionException e) {
			// A wrapped exception is unwrapped so the source fails with the underlying cause; a
			// cause that is not an Exception leaves the wrapper itself.
			if ((e.getCause() instanceof java.lang.Exception)) {
				this.holder.source.setException((Exception) e.getCause());
				return;
			}
			this.holder.source.setException(e);
			return;
		} catch (Exception localException) {
			this.holder.source.setException(localException);
			return;
		}
		this.holder.source.setResult(localObject);
	}
}
