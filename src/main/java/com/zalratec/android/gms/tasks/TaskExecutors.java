package com.zalratec.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.Executor;

public final class TaskExecutors {
	/** Runs listeners on the main thread; listeners added without an executor go here. */
	public static final Executor MAIN_THREAD = new Executor() {
		private final Handler handler = new Handler(Looper.getMainLooper());

		@Override
		public void execute(@NonNull Runnable runnable) {
			this.handler.post(runnable);
		}
	};
	/** Runs on the thread that completes the task. */
	static final Executor zzksd = new DirectExecutor();

	private TaskExecutors() {
	}
}
