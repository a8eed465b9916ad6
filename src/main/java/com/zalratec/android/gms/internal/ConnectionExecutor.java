/*
 * Interface for running tasks and for restarting or shutting down the executor that runs them.
 */
package com.zalratec.android.gms.internal;

public interface ConnectionExecutor {

	void execute(Runnable runnable);

	void restart();

	void shutdown();

}
