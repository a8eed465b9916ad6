package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.RemoteException;

import com.zalratec.android.gms.auth.api.credentials.Credential;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

/**
 * Delete operation, like save except the credential is wrapped in DeleteRequest. The reply is a plain
 * Status that zzb returns unchanged.
 */
final class DeleteCredentialOperation extends CredentialsOperation<Status> {
    private Credential zzedg;

    DeleteCredentialOperation(CredentialsApiImpl credentialsApi, GoogleApiClient googleApiClient, Credential credential) {
        super(googleApiClient);
        this.zzedg = credential;
    }

    @Override
    protected final void zza(Context context, CredentialsService service) throws RemoteException {
        service.zza(new CredentialsStatusCallbacks(this), new DeleteRequest(this.zzedg));
    }

    @Override
    protected final Result zzb(Status status) {
        return status;
    }
}
