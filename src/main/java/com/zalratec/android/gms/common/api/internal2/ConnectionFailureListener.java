/*
 * Completes a pending status result when a connection attempt fails.
 */
package com.zalratec.android.gms.common.api.internal2;

import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Status;

final class ConnectionFailureListener implements GoogleApiClient.OnConnectionFailedListener {
	private StatusResultAdapter pendingResult;

	ConnectionFailureListener(GoogleApiClientImpl googleApiClientImpl, StatusResultAdapter statusResultAdapter) {
		pendingResult = statusResultAdapter;
	}

	@Override
	public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
		// Every failure ends in the same Status(8); nothing from connectionResult is passed on.
		pendingResult.setResult(new Status(8));
	}
}
