/*
 * Serves continueWithTask, where the continuation returns a task. The holder also implements the
 * success and failure listener interfaces, which carry that task's outcome into source.
 */
package com.zalratec.android.gms.tasks;

import android.support.annotation.NonNull;

import java.util.concurrent.Executor;

final class ContinueWithTaskHolder<TResult, TContinuationResult> implements CompletionListener<TResult>, OnSuccessListener<TContinuationResult>, OnFailureListener {
	private final Executor executor;
	final Continuation<TResult, Task<TContinuationResult>> continuation;
	final CompletableTask<TContinuationResult> source;

	ContinueWithTaskHolder(@NonNull Executor executor, @NonNull Continuation<TResult, Task<TContinuationResult>> continuation, @NonNull CompletableTask<TContinuationResult> source) {
		this.executor = executor;
		this.continuation = continuation;
		this.source = source;
	}

	@Override
	public final void cancel() {
		throw new UnsupportedOperationException();
	}

	@Override
	public final void onComplete(@NonNull Task<TResult> task) {
		this.executor.execute(new ContinueWithTaskRunnable(this, task));
	}

	@Override
	public final void onSuccess(TContinuationResult result) {
		// source.setResult throws if source is already complete.
		this.source.setResult(result);
	}

	@Override
	public final void onFailure(@NonNull Exception e) {
		// The failure of the inner task becomes source's exception, and it likewise throws if
		// source is already complete.
		this.source.setException(e);
	}
}
