/*
 * Handles the Status of a request in a fixed order. It clears stored sign-in data through
 * SignInStorage, and reconnects the owner when the status is a success and the owner is still
 * connected. It then completes the pending result with that status and, if asked at construction,
 * disconnects the client.
 */
package com.zalratec.android.gms.common.api.internal2;

import android.support.annotation.NonNull;

import com.zalratec.android.gms.auth.api.signin.internal.SignInStorage;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.ResultCallback;
import com.zalratec.android.gms.common.api.internal.Status;

final class DisconnectResultCallback implements ResultCallback {
	private GoogleApiClientImpl owner;
	private StatusResultAdapter pendingResult;
	private boolean shouldDisconnect;
	private GoogleApiClient client;

	DisconnectResultCallback(GoogleApiClientImpl googleApiClientImpl, StatusResultAdapter statusResultAdapter, boolean disconnect, GoogleApiClient googleApiClient) {
		owner = googleApiClientImpl;
		pendingResult = statusResultAdapter;
		shouldDisconnect = disconnect;
		client = googleApiClient;
	}

	@Override
	public final void onResult(@NonNull Result result) {
		Status status = (Status) result;
		SignInStorage.getInstance(owner.mContext).clear();
		if (status.isSuccess() && owner.isConnected()) {
			owner.reconnect();
		}
		pendingResult.setResult(status);
		// The pending result is set before disconnecting, so waiters get the status even though
		// the client is then torn down.
		if (shouldDisconnect) {
			client.disconnect();
		}
	}
}
