/*
 * Abstract contract of an asynchronous result. Callers poll whether it completed and how, attach
 * completion, success or failure listeners (optionally with an executor), and chain continuations
 * into new tasks. TaskCompletionSource supplies the concrete task it completes.
 */
package com.zalratec.android.gms.tasks;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * The outcome of an asynchronous operation: a result or an exception, and the listeners told of it.
 */
public abstract class Task<TResult> {

	public abstract boolean isComplete();

	public abstract boolean isSuccessful();

	/**
	 * Throws RuntimeExecutionException when the task failed, as that class's comment states.
	 */
	public abstract TResult getResult();

	@Nullable
	public abstract Exception getException();

	@NonNull
	public abstract Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> listener);

	@NonNull
	public abstract Task<TResult> addOnSuccessListener(@NonNull OnSuccessListener<? super TResult> listener);

	@NonNull
	public abstract Task<TResult> addOnSuccessListener(@NonNull Executor executor, @NonNull OnSuccessListener<? super TResult> listener);

	@NonNull
	public abstract Task<TResult> addOnFailureListener(@NonNull OnFailureListener listener);

	@NonNull
	public abstract Task<TResult> addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener listener);

	@NonNull
	public abstract <TContinuationResult> Task<TContinuationResult> continueWith(@NonNull Continuation<TResult, TContinuationResult> continuation);

	@NonNull
	public abstract <TContinuationResult> Task<TContinuationResult> continueWithTask(@NonNull Continuation<TResult, Task<TContinuationResult>> continuation);
}
