/*
 * Holds a task that completes exactly once, with either a result or an exception, under mLock.
 * Listeners are queued in a ListenerQueue and dispatched after completion; one added after
 * completion causes a dispatch straight away. continueWith and continueWithTask return a fresh
 * CompletableTask, which their holder completes once this task finishes.
 */
package com.zalratec.android.gms.tasks;

import android.support.annotation.NonNull;

import java.util.concurrent.Executor;

final class CompletableTask<TResult> extends Task<TResult> {
	private final Object mLock = new Object();
	private final ListenerQueue<TResult> listeners = new ListenerQueue<>();
	/**
	 * Guards result and exception. Failure is marked by a non-null exception, not by the result,
	 * so a null result still counts as success.
	 */
	private boolean complete;
	private TResult result;
	private Exception exception;

	@Override
	public final boolean isComplete() {
		synchronized (this.mLock) {
			return this.complete;
		}
	}

	@Override
	public final boolean isSuccessful() {
		synchronized (this.mLock) {
			return this.complete && this.exception == null;
		}
	}

	@Override
	public final TResult getResult() {
		synchronized (this.mLock) {
			if (!this.complete) {
				throw new IllegalStateException("Task is not yet complete");
			}
			if (this.exception != null) {
				// A failed task rethrows its stored exception wrapped in
				// RuntimeExecutionException.
				throw new RuntimeExecutionException(this.exception);
			}
			return this.result;
		}
	}

	@Override
	public final Exception getException() {
		synchronized (this.mLock) {
			return this.exception;
		}
	}

	@NonNull
	@Override
	public final Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> listener) {
		// Overloads without an executor deliver on TaskExecutors.MAIN_THREAD.
		return addListener(new CompleteHolder<>(TaskExecutors.MAIN_THREAD, listener));
	}

	@NonNull
	@Override
	public final Task<TResult> addOnSuccessListener(@NonNull OnSuccessListener<? super TResult> listener) {
		return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
	}

	@NonNull
	@Override
	public final Task<TResult> addOnSuccessListener(@NonNull Executor executor, @NonNull OnSuccessListener<? super TResult> listener) {
		return addListener(new SuccessHolder<TResult>(executor, listener));
	}

	@NonNull
	@Override
	public final Task<TResult> addOnFailureListener(@NonNull OnFailureListener listener) {
		return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
	}

	@NonNull
	@Override
	public final Task<TResult> addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener listener) {
		return addListener(new FailureHolder<TResult>(executor, listener));
	}

	@NonNull
	@Override
	public final <TContinuationResult> Task<TContinuationResult> continueWith(@NonNull Continuation<TResult, TContinuationResult> continuation) {
		// Returned before this task finishes. The holder completes it from the continuation's
		// outcome.
		CompletableTask<TContinuationResult> next = new CompletableTask<>();
		addListener(new ContinueWithHolder<>(TaskExecutors.MAIN_THREAD, continuation, next));
		return next;
	}

	@NonNull
	@Override
	public final <TContinuationResult> Task<TContinuationResult> continueWithTask(@NonNull Continuation<TResult, Task<TContinuationResult>> continuation) {
		CompletableTask<TContinuationResult> next = new CompletableTask<>();
		addListener(new ContinueWithTaskHolder<>(TaskExecutors.MAIN_THREAD, continuation, next));
		return next;
	}

	private Task<TResult> addListener(CompletionListener<TResult> listener) {
		this.listeners.addListener(listener);
		// A listener added after completion is told at once.
		if (isComplete()) {
			this.listeners.dispatch(this);
		}
		return this;
	}

	public final void setResult(TResult result) {
		// Completing twice throws here. trySetResult reports the same case by returning false
		// instead.
		if (!trySetResult(result)) {
			throw new IllegalStateException("Task is already complete");
		}
	}

	public final boolean trySetResult(TResult result) {
		synchronized (this.mLock) {
			if (this.complete) {
				return false;
			}
			this.complete = true;
			this.result = result;
		}
		// Dispatch runs after mLock is released, so listener code never runs while the lock is
		// held.
		this.listeners.dispatch(this);
		return true;
	}

	public final void setException(@NonNull Exception e) {
		if (!trySetException(e)) {
			throw new IllegalStateException("Task is already complete");
		}
	}

	public final boolean trySetException(@NonNull Exception e) {
		// A null exception is rejected before the completion check, even on a task that is already
		// complete.
		if (e == null) {
			throw new NullPointerException("Exception must not be null");
		}
		synchronized (this.mLock) {
			if (this.complete) {
				return false;
			}
			this.complete = true;
			this.exception = e;
		}
		this.listeners.dispatch(this);
		return true;
	}
}
