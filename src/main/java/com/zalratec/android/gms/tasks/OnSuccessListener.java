/*
 * Callback receiving the result value of a task that succeeded.
 */
package com.zalratec.android.gms.tasks;

public interface OnSuccessListener<TResult> {

	void onSuccess(TResult result);
}
