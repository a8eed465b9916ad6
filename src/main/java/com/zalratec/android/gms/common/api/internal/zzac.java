/*
 * Wraps an Api.Client supplied by the caller in a GoogleApi instead of building one. When the
 * framework asks for a client for a ClientConnection, that connection is handed to the stored
 * ApiClientCallbacks and the same client instance is returned each time. Sign-in is served by a
 * SignInCoordinator built from the stored ClientSettings and sign-in builder. The constructor
 * registers the instance with zzfjy.
 */
package com.zalratec.android.gms.common.api.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApi;
import com.zalratec.android.gms.common.api.internal2.ClientConnection;
import com.zalratec.android.gms.common.api.internal2.SignInCoordinator;
import com.zalratec.android.gms.internal.SignInClient;
import com.zalratec.android.gms.internal.SignInOptions;

public final class zzac<O extends Api.ApiOptions> extends GoogleApi<O> {
    private final Api.Client zzfnl;
    private final Api.AbstractClientBuilder<? extends SignInClient, SignInOptions> zzfkp;
    private final ApiClientCallbacks zzfnm;
    private final com.zalratec.android.gms.common.internal.ClientSettings zzfnn;

    public zzac(@NonNull Context context, Api<O> api, Looper looper, @NonNull Api.Client client, @NonNull ApiClientCallbacks clientCallbacks, com.zalratec.android.gms.common.internal.ClientSettings clientSettings, Api.AbstractClientBuilder<? extends SignInClient, SignInOptions> clientBuilder) {

        super(context, api, looper);
        this.zzfnl = client;
        this.zzfnm = clientCallbacks;
        this.zzfnn = clientSettings;
        this.zzfkp = clientBuilder;
        // All fields are assigned before registerAsync, so the registered instance already holds
        // its client and callbacks.
        this.zzfjy.registerAsync(this);
    }

    @Override
    public final Api.Client zza(Looper looper, ClientConnection<O> clientConnection) {

        // The callbacks must receive the connection before the client is returned, so its events
        // reach that connection.
        this.zzfnm.zza(clientConnection);
        return this.zzfnl;
    }

    @Override
    public final SignInCoordinator zza(Context context, Handler handler) {

        // A new coordinator is created on each call; none is cached.
        return new SignInCoordinator(context, handler, this.zzfnn, this.zzfkp);
    }

    public final Api.Client zzahe() {

        return this.zzfnl;
    }
}
