/*
 * Base for calls on ConfigApi.API: when the call runs against a connected client, zza unwraps it
 * into a context and a ConfigService and passes both to the subclass's execute.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;

abstract class ConfigOperation<R extends Result>
        extends com.zalratec.android.gms.common.api.internal.ApiMethodImpl {
    public ConfigOperation(GoogleApiClient client) {
        super(ConfigApi.API, client);
    }

    @Override
    public final void setResult(Object result) {
        // The cast to Result is checked, so a non-Result argument throws ClassCastException here.
        super.setResult((R)(Result) result);
    }

    protected abstract void execute(Context context, ConfigService service) throws RemoteException;

    @Override
    protected final void zza(Api.AnyClient byClient) throws RemoteException {
        // Assumes the client is a ConfigServiceClient; any other client type throws
        // ClassCastException.
        ConfigServiceClient client = (ConfigServiceClient) byClient;
        execute(client.getContext(), (ConfigService) client.getService());
    }
}
