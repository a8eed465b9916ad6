/*
 * Runs one credential save against the credentials service and completes with the Status that
 * comes back. The base CredentialsOperation provides zza to send the request over the bound
 * service and zzb to turn a status into the result.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.RemoteException;

import com.zalratec.android.gms.auth.api.credentials.Credential;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

/**
 * Save operation. The credential is wrapped in SaveRequest, and the reply arrives through CredentialsStatusCallbacks as a
 * plain Status.
 */
final class SaveCredentialOperation extends CredentialsOperation<Status> {
    private Credential zzedg;

    SaveCredentialOperation(CredentialsApiImpl credentialsApi, GoogleApiClient googleApiClient, Credential credential) {
        super(googleApiClient);
        this.zzedg = credential;
    }

    @Override
    protected final void zza(Context context, CredentialsService service) throws RemoteException {
        // A new callbacks object bound to this operation is made for each call, so the service's
        // reply is routed back to this operation.
        service.zza(new CredentialsStatusCallbacks(this), new SaveRequest(this.zzedg));
    }

    @Override
    protected final Result zzb(Status status) {
        return status;
    }
}
