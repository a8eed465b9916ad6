/*
 * Callback given a completed task to read its result or exception.
 */
package com.zalratec.android.gms.tasks;

import android.support.annotation.NonNull;

public interface OnCompleteListener<TResult> {

	void onComplete(@NonNull Task<TResult> task);
}
