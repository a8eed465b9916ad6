/*
 * Maps a finished task to a continuation value, and may throw.
 */
package com.zalratec.android.gms.tasks;

import android.support.annotation.NonNull;

public interface Continuation<TResult, TContinuationResult> {

	TContinuationResult then(@NonNull Task<TResult> task) throws Exception;
}
