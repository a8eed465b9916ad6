/*
 * Handler on the manager's Looper thread. It runs posted StateTask objects only while their state
 * is still current, and rethrows posted RuntimeExceptions so they surface on this thread rather
 * than on the one that posted them.
 */
package com.zalratec.android.gms.common.api.internal2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class StateHandler extends Handler {
	private GoogleApiClientStateManager owner;

	StateHandler(GoogleApiClientStateManager googleApiClientStateManager, Looper loop) {
		super(loop);
		owner = googleApiClientStateManager;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
			case 1:
				((StateTask) message.obj).runIfCurrent(owner);
				break;
			case 2:
				throw (RuntimeException) message.obj;
			default:
				int what = message.what;
				Log.w("GACStateManager", new StringBuilder(31).append("Unknown message id: ").append(what).toString());
				break;
		}
	}
}
