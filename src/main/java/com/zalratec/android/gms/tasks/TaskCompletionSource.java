package com.zalratec.android.gms.tasks;

import android.support.annotation.NonNull;

/**
 * The producer's side of a Task: it sets the outcome that the task then reports.
 */
public class TaskCompletionSource<TResult> {
	private final CompletableTask<TResult> task = new CompletableTask<>();

	@NonNull
	public Task<TResult> getTask() {
		return this.task;
	}

	public void setResult(TResult result) {
		this.task.setResult(result);
	}

	public boolean trySetResult(TResult result) {
		return this.task.trySetResult(result);
	}

	public void setException(@NonNull Exception e) {
		this.task.setException(e);
	}

	public boolean trySetException(@NonNull Exception e) {
		return this.task.trySetException(e);
	}
}
