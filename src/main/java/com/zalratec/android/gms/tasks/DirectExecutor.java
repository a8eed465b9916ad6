/*
 * Runs each submitted runnable immediately on the calling thread, with no queueing.
 */
package com.zalratec.android.gms.tasks;

import android.support.annotation.NonNull;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {

	@Override
	public final void execute(@NonNull Runnable callable) {
		callable.run();
	}
}
