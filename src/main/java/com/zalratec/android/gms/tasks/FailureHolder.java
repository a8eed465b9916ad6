/*
 * Adapts an OnFailureListener and runs it on the executor only when the task did not succeed.
 * cancel clears the listener, so later completions are dropped.
 */
package com.zalratec.android.gms.tasks;

import android.support.annotation.NonNull;

import java.util.concurrent.Executor;

final class FailureHolder<TResult> implements CompletionListener<TResult> {
	private final Executor executor;
	final Object mLock = new Object();
	OnFailureListener listener;

	FailureHolder(@NonNull Executor executor, @NonNull OnFailureListener listener) {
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
		// A successful task returns here without taking mLock.
		if (task.isSuccessful()) {
			return;
		}
		synchronized (this.mLock) {
			if (this.listener == null) {
				return;
			}
		}
		this.executor.execute(new FailureRunnable(this, task));
	}
}
