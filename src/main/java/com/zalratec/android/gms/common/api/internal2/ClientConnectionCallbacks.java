/*
 * Connection callbacks that, once a client connects, pass the owning GoogleApiClientImpl, the
 * client held in a shared AtomicReference and a pending status result to
 * GoogleApiClientImpl.handleConnected. Suspension is ignored.
 */
package com.zalratec.android.gms.common.api.internal2;

import android.os.Bundle;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;

import java.util.concurrent.atomic.AtomicReference;

final class ClientConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
	private GoogleApiClientImpl owner;
	private AtomicReference clientRef;
	private StatusResultAdapter pendingResult;

	ClientConnectionCallbacks(GoogleApiClientImpl googleApiClientImpl, AtomicReference clientReference, StatusResultAdapter statusResultAdapter) {
		owner = googleApiClientImpl;
		clientRef = clientReference;
		pendingResult = statusResultAdapter;
	}

	@Override
	public final void onConnected(Bundle connectionHint) {
		// The reference is read when the callback fires, so the client passed is whichever one was
		// stored after construction.
		GoogleApiClientImpl.handleConnected(owner, (GoogleApiClient) clientRef.get(), pendingResult, true);
	}

	@Override
	public final void onConnectionSuspended(int cause) {
		// Do nothing.
	}
}
