/*
 * Asks the credentials service to turn off automatic sign-in, using the overload of service.zza
 * that takes only callbacks. The reply Status reaches this operation through
 * CredentialsStatusCallbacks, and zzb returns that same Status unchanged as the result.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

final class DisableAutoSignInOperation extends CredentialsOperation<Status> {
    DisableAutoSignInOperation(CredentialsApiImpl credentialsApi, GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    protected final void zza(Context context, CredentialsService service) throws RemoteException {
        service.zza(new CredentialsStatusCallbacks(this));
    }

    @Override
    protected final Result zzb(Status status) {
        return status;
    }
}
