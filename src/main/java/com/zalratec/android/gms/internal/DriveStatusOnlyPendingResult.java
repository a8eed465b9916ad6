/*
 * Drive request whose result is already fixed when it is built: the constructor stores the given
 * status as the result, and doExecute sends nothing to the client.
 */
package com.zalratec.android.gms.internal;

import android.annotation.SuppressLint;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Status;

@SuppressLint({"MissingRemoteException"})
final class DriveStatusOnlyPendingResult extends DriveStatusRequest {

    DriveStatusOnlyPendingResult(GoogleApiClient googleApiClient, Status status) {
        super(googleApiClient);
        setResult(status);
    }

    // Empty body, because the result was already set in the constructor.
    @Override
    protected final void doExecute(Api.AnyClient client) throws RemoteException {
    }
}
