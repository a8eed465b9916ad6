package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.internal.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds an executor for Google API Client operations to execute on.
 */
public final class ExecutorHolder {
	/**
	 * Two threads shared by every caller, created when the class loads and never shut down here.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(2, new NamedThreadFactory("GAC_Executor"));

	public static ExecutorService getExecutor() {
		return executor;
	}
}
