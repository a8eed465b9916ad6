/*
 * Connection state used once the manager is connected: execute runs API calls directly against the
 * matching client, enqueue delegates to execute, and begin, onConnected and reportFailure do
 * nothing. The connectStarted flag is shared by disconnect, connect, releaseAndDisconnect and
 * onConnectionSuspended. disconnect sets it when the owner allows disconnecting, after calling
 * zzajh on each transformed result, and connect or releaseAndDisconnect clear it again. Suspension
 * and refused disconnects move the manager to the failed state through switchToFailed(null).
 */
package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.common.api.internal.ApiMethodImpl;
import com.zalratec.android.gms.common.api.internal.TransformedResultImpl;
import android.os.Bundle;
import android.os.DeadObjectException;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.internal.InternalServiceClient;
import com.zalratec.android.gms.common.internal.Preconditions;

public final class ConnectedState implements ConnectionState {
    private boolean connectStarted;
    final GoogleApiClientStateManager client;

    public ConnectedState(GoogleApiClientStateManager client) {
        this.connectStarted = false;
        this.client = client;
    }

    @Override
    public final void begin() {
    }

    @Override
    public final void connect() {
        // Acts only after disconnect has set the flag: it clears the flag and posts a
        // ConnectedTask, which later calls listener.onConnected(null).
        if (this.connectStarted) {
            this.connectStarted = false;
            this.client.post(new ConnectedTask(this, this));
        }
    }

    @Override
    public final boolean disconnect() {
        boolean z = false;
        // A repeated disconnect while the flag is set returns false without doing anything.
        if (this.connectStarted) {
            return false;
        }
        // When the owner can disconnect, the state stays connected, only the flag is set and false
        // is returned; otherwise the manager switches to failed at once and true is returned.
        if (this.client.owner.canDisconnect()) {
            this.connectStarted = true;
            for (TransformedResultImpl transformedResult : this.client.owner.transformedResults) {
                transformedResult.zzajh();
            }
        } else {
            z = true;
        }
        if (z) {
            this.client.switchToFailed(null);
        }
        return z;
    }

    @Override
    public final void onConnected(Bundle bundle) {
    }

    @Override
    public final void onConnectionSuspended(int i) {
        this.client.switchToFailed(null);
        // switchToFailed runs first, then the listener gets the cause together with the current
        // connectStarted value.
        this.client.listener.onConnectionSuspended(i, this.connectStarted);
    }

    @Override
    public final void reportFailure(ConnectionResult connectionResult, Api<?> api, boolean z) {
    }

    final void releaseAndDisconnect() {
        if (this.connectStarted) {
            this.connectStarted = false;
            // The owner's pendingOperations are released before disconnect(); because the flag was
            // just cleared, disconnect checks canDisconnect again instead of returning early.
            this.client.owner.pendingOperations.release();
            disconnect();
        }
    }

    @Override
    public final <A extends Api.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T enqueue(T request) {
        return (T) execute((ApiMethodImpl) request);
    }

    @Override
    public final <A extends Api.AnyClient, R extends Result, T extends ApiMethodImpl<R, A>> T execute(T task) {
        try {
            // The task is handed to pendingOperations.zzb before its client is looked up by the
            // key from zzafu.
            this.client.owner.pendingOperations.zzb(task);
            GoogleApiClientImpl owner = this.client.owner;
            Api.ClientKey clientKey = task.zzafu();
            Api.Client client = owner.apiClients.get(clientKey);
            Preconditions.checkNotNull(client, "Appropriate Api was not requested.");
            // A connected client, or one with no recorded failure, runs the call; a disconnected
            // client whose key is in failures answers through zzv with Status 17 instead.
            if (client.isConnected() || !this.client.failures.containsKey(task.zzafu())) {
                // An InternalServiceClient is replaced by the client it wraps.
                task.zzb((A) (client instanceof InternalServiceClient ? ((InternalServiceClient) client).getClient() : client));
            } else {
                task.zzv(new Status(17));
            }
        } catch (DeadObjectException e) {
            // A DeadObjectException posts a ConnectionSuspendedTask, which calls
            // onConnectionSuspended(1); the task is still returned to the caller.
            this.client.post(new ConnectionSuspendedTask(this, this));
        }
        return task;
    }
}
