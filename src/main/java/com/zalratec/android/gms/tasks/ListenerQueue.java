/*
 * Collects completion listeners and hands a task to each in arrival order, removing each one as it
 * is called.
 */
package com.zalratec.android.gms.tasks;

import android.support.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Queue;

final class ListenerQueue<TResult> {
	private final Object mLock = new Object();
	/**
	 * True while one thread drains the queue; a second dispatch call returns at once and leaves
	 * any new listeners to that drain.
	 */
	private boolean dispatching;
	private Queue<CompletionListener<TResult>> listeners;

	public final void addListener(@NonNull CompletionListener<TResult> paramCompletionListener) {
		synchronized (this.mLock) {
			if (this.listeners == null) {
				this.listeners = new ArrayDeque<>();
			}
			this.listeners.add(paramCompletionListener);
		}
	}

	public final void dispatch(@NonNull Task<TResult> paramTask) {
		synchronized (this.mLock) {
			if ((this.listeners == null) || (this.dispatching)) {
				return;
			}
			this.dispatching = true;
		}

		// Drain the queue, calling each listener outside the lock
		while (true)
		{
			CompletionListener<TResult> localCompletionListener;
			synchronized (this.mLock)
			{
				localCompletionListener = this.listeners.poll();
				if (localCompletionListener == null) {
					// An empty queue ends the drain; listeners added after this point wait for the
					// next dispatch call.
					this.dispatching = false;
					return;
				}
			}
			localCompletionListener.onComplete(paramTask);
		}
	}
}
