/*
 * Work bound to the ConnectionState that was current when the task was created.
 */
package com.zalratec.android.gms.common.api.internal2;

abstract class StateTask {
	private final ConnectionState expectedState;

	protected StateTask(ConnectionState connectionState) {
		expectedState = connectionState;
	}

	protected abstract void performAction();

	public final void runIfCurrent(GoogleApiClientStateManager manager) {
		manager.stateLock.lock();
		try {
			// The states are compared by identity under the lock, so a task queued by a state that
			// has since been replaced is silently dropped.
			if (manager.state == expectedState) {
				performAction();
				return;
			}
		} finally {
			manager.stateLock.unlock();
		}
	}
}
