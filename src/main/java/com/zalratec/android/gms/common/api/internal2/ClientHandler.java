/*
 * Runs GoogleApiClientImpl work on the given Looper's thread: message 1 starts a connect through
 * performConnect, message 2 calls resume, and any other id is only logged as a warning.
 */
package com.zalratec.android.gms.common.api.internal2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class ClientHandler extends Handler {
	private GoogleApiClientImpl owner;

	ClientHandler(GoogleApiClientImpl googleApiClientImpl, Looper looper) {
		super(looper);
		owner = googleApiClientImpl;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
			case 1:
				owner.performConnect();
				break;
			case 2:
				owner.resume();
				break;
			default:
				int i = message.what;
				Log.w("GoogleApiClientImpl", new StringBuilder(31).append("Unknown message id: ").append(i).toString());
				break;
		}
	}
}
