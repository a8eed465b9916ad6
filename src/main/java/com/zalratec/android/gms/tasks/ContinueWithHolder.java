package com.zalratec.android.gms.tasks;

import android.support.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Runs a continueWith continuation on the executor when the task finishes. source is the task that
 * continueWith returned, and it receives the continuation's outcome.
 */
final class ContinueWithHolder<TResult, TContinuationResult> implements CompletionListener<TResult> {
	private final Executor executor;
	final Continuation<TResult, TContinuationResult> continuation;
	final CompletableTask<TContinuationResult> source;

	ContinueWithHolder(@NonNull Executor executor, @NonNull Continuation<TResult, TContinuationResult> continuation, @NonNull CompletableTask<TContinuationResult> source) {
		this.executor = executor;
		this.continuation = continuation;
		this.source = source;
	}

	@Override
	public final void cancel() {
		// Cannot be cancelled: cancel always throws.
		throw new UnsupportedOperationException();
	}

	@Override
	public final void onComplete(@NonNull Task<TResult> task) {
		// Posts the continuation for both success and failure, so it must check the task itself.
		this.executor.execute(new ContinueWithRunnable(this, task));
	}
}
