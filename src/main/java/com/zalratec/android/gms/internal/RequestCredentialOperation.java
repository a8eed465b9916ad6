/*
 * Wraps one credential request as a credentials operation tied to an API client. When the base
 * class hands it a service in zza, it sends the stored request with a RequestCredentialCallbacks
 * bound to this operation, whose replies complete it through setResult.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.RemoteException;

import com.zalratec.android.gms.auth.api.credentials.CredentialRequest;
import com.zalratec.android.gms.auth.api.credentials.CredentialRequestResult;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

/**
 * Operation for a credential request. It sends the request with a RequestCredentialCallbacks callback that completes
 * this operation.
 */
final class RequestCredentialOperation extends CredentialsOperation<CredentialRequestResult> {
    private CredentialRequest zzede;

    RequestCredentialOperation(CredentialsApiImpl credentialsApi, GoogleApiClient googleApiClient, CredentialRequest credentialRequest) {
        super(googleApiClient);
        this.zzede = credentialRequest;
    }

    @Override
    protected final void zza(Context context, CredentialsService service) throws RemoteException {
        // A fresh callback per send holds this operation, so either reply, with a credential or
        // status only, sets this operation's result.
        service.zza(new RequestCredentialCallbacks(this), this.zzede);
    }

    @Override
    protected final Result zzb(Status status) {
        // Uses the same factory as the callback's status-only reply, so a result built from a bare
        // status has the same shape on both paths.
        return CredentialRequestResultImpl.zzf(status);
    }
}
