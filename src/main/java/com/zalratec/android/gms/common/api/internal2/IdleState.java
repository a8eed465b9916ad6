/*
 * The state a GoogleApiClientStateManager is in while not connected. begin() takes the manager
 * back to idle by disconnecting each of its API clients and resetting the owner's implicit scopes.
 * connect() hands control to the connecting state through switchToConnecting(). Calls enqueued in
 * this state go onto the owner's pendingRequests list, which is shared with the other states.
 */
package com.zalratec.android.gms.common.api.internal2;

import android.os.Bundle;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.ApiMethodImpl;

/**
 * Not connected: connect() starts an attempt; calls enqueued now wait for the connection, and
 * calls to execute at once are refused.
 */
final class IdleState implements ConnectionState {
    private final GoogleApiClientStateManager client;

    IdleState(GoogleApiClientStateManager client) {
        this.client = client;
    }

    @Override
    public final void begin() {
        // Every client in the manager's map is disconnected, whatever its current state.
        for (Api.Client apiClient : this.client.clients.values()) {
            apiClient.disconnect();
        }
        // Collections.emptySet() is immutable, so code that later adds scopes must replace this
        // set rather than add to it.
        this.client.owner.implicitScopes = java.util.Collections.emptySet();
    }

    @Override
    public final void connect() {
        this.client.switchToConnecting();
    }

    @Override
    public final boolean disconnect() {
        return true;
    }

    @Override
    public final <A extends Api.AnyClient, R extends Result, T extends ApiMethodImpl<R, A>> T execute(T task) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    @Override
    public final <A extends Api.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T enqueue(T task) {
        // Nothing runs now: the task only joins the owner's pending list, and the same object is
        // returned so the caller can keep using it.
        this.client.owner.pendingRequests.add(task);
        return task;
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }

    @Override
    public final void reportFailure(ConnectionResult result, Api<?> api, boolean autoManage) {
    }
}
