/*
 * Contract for one state of the connection state machine: GoogleApiClientStateManager keeps the
 * current state, forwards connect, disconnect, API calls and connection callbacks to it, and calls
 * begin right after installing a new one.
 */
package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.common.api.internal.ApiMethodImpl;
import android.os.Bundle;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.Result;

public interface ConnectionState {
	void begin();

	void connect();

	/**
	 * Returning true makes the manager clear its recorded per-client failures.
	 */
	boolean disconnect();

	<A extends Api.AnyClient, R extends Result, T extends ApiMethodImpl<R, A>> T execute(T t);

	<A extends Api.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T enqueue(T t);

	void onConnected(Bundle bundle);

	void onConnectionSuspended(int i);

	void reportFailure(ConnectionResult connectionResult, Api<?> api, boolean z);
}
