/*
 * Operation that AccountImpl runs through apiClient.execute. doExecute casts the client to
 * PlusClient and calls revokeAccessAndDisconnect with this operation, whose result is the plain
 * Status built by PlusStatusOperation.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.plus.internal.PlusClient;

final class RevokeAccessOperation extends PlusStatusOperation {
    RevokeAccessOperation(AccountImpl accountImpl, GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    protected final void doExecute(Api.AnyClient client) throws RemoteException {
        ((PlusClient) client).revokeAccessAndDisconnect(this);
    }
}
