/*
 * Adapts an OnCompleteListener to the task's listener queue and runs it on the given executor.
 * cancel clears the listener under mLock, so later completions are dropped.
 */
package com.zalratec.android.gms.tasks;

import android.support.annotation.NonNull;

import java.util.concurrent.Executor;

final class CompleteHolder<TResult> implements CompletionListener<TResult> {
	private final Executor executor;
	final Object mLock = new Object();
	OnCompleteListener<TResult> listener;

	CompleteHolder(@NonNull Executor executor, @NonNull OnCompleteListener<TResult> listener) {
		this.executor = executor;
		this.listener = listener;
	}

	@Override
	public final void cancel() {
		synchronized (this.mLock) {
			this.listener = null;
		}
	}

	@Override
	public final void onComplete(@NonNull Task<TResult> task) {
		synchronized (this.mLock) {
			if (this.listener == null) {
				return;
			}
		}
		// Runs for any completion, success or failure, by posting a CompleteRunnable for this
		// holder and task.
		this.executor.execute(new CompleteRunnable(this, task));
	}
}
