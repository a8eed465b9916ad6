/*
 * Base for credential service calls. The client machinery calls zza(AnyClient), which casts the
 * connected client to CredentialsClient and passes its context and service to the subclass's
 * zza(Context, CredentialsService), where the request is sent. The callbacks registered there
 * later deliver a Result through setResult.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.RemoteException;

import com.zalratec.android.gms.auth.api.Auth;
import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;

abstract class CredentialsOperation<R extends Result> extends com.zalratec.android.gms.common.api.internal.ApiMethodImpl {
    CredentialsOperation(GoogleApiClient googleApiClient) {
        super(Auth.CREDENTIALS_API, googleApiClient);
    }

    protected abstract void zza(Context context, CredentialsService service) throws DeadObjectException, RemoteException;

    @Override
    protected final void zza(Api.AnyClient client) throws RemoteException {
        // The client must be a CredentialsClient and its service a CredentialsService; any other type fails the cast.
        com.zalratec.android.gms.common.internal.AbstractGmsClient serviceClient = (CredentialsClient) client;
        zza(serviceClient.getContext(), (CredentialsService) serviceClient.getService());
    }

    @Override
    public final void setResult(Object obj) {
        // The cast to Result is checked at run time, but the cast to R is not, so a wrong Result
        // subtype only fails where a caller reads it as R.
        super.setResult((R) (Result) obj);
    }
}
