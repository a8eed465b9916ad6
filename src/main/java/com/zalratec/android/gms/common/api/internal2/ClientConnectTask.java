package com.zalratec.android.gms.common.api.internal2;

import android.support.annotation.WorkerThread;

import com.zalratec.android.gms.common.api.internal.Api;

import java.util.ArrayList;

/**
 * Second step of connecting: each bound client gets the signed-in account (if any) and the scopes
 * asked for, and reports back through its connection callbacks.
 */
final class ClientConnectTask extends ConnectingStateTask {
    private final ConnectingState connecting;
    private final ArrayList<Api.Client> clients;

    ClientConnectTask(ConnectingState connecting, ArrayList<Api.Client> clients) {
        super(connecting);
        this.connecting = connecting;
        this.clients = clients;
    }

    @Override
    @WorkerThread
    protected final void performAction() {
        this.connecting.client.owner.implicitScopes = this.connecting.getRequiredScopes();
        for (Api.Client client : this.clients) {
            client.connectWithAccount(this.connecting.signInAccount, this.connecting.client.owner.implicitScopes);
        }
    }
}
