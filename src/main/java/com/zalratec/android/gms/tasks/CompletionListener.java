/*
 * Receives a finished task through onComplete, and can be cancelled.
 */
package com.zalratec.android.gms.tasks;

import android.support.annotation.NonNull;

interface CompletionListener<TResult> {

	void cancel();

	void onComplete(@NonNull Task<TResult> paramTask);
}
