/*
 * Connects to the credentials service and builds the interface used to call it. The client keeps
 * the options it was constructed with, so API calls can read them later through zzaal.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.zalratec.android.gms.auth.api.Auth;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.AbstractGmsClient;
import com.zalratec.android.gms.common.internal.ClientSettings;

/**
 * The client of the credentials service; it keeps the options the API was added with.
 */
public final class CredentialsClient extends AbstractGmsClient<CredentialsService> {
    private final Auth.AuthCredentialsOptions options;

    public CredentialsClient(Context context, Looper looper, ClientSettings clientSettings, Auth.AuthCredentialsOptions options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 68, clientSettings, connectionCallbacks, connectionFailedListener);
        this.options = options;
    }

    @Override
    protected final CredentialsService createServiceInterface(IBinder binder) {
        // With no binder there is no service to wrap, so null is returned.
        if (binder == null) {
            return null;
        }
        // A binder in the same process yields its own CredentialsService object and is used
        // directly. Any other binder is wrapped in a CredentialsServiceProxy, which sends each
        // call as a transaction.
        IInterface local = binder.queryLocalInterface(getServiceDescriptor());
        return local instanceof CredentialsService ? (CredentialsService) local : new CredentialsServiceProxy(binder);
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.zalratec.android.gms.auth.api.credentials.service.START";
    }

    @Override
    protected final String getServiceDescriptor() {
        // This descriptor is the same string CredentialsServiceProxy and CredentialsCallbacks use,
        // so the local lookup and remote transactions agree on the interface.
        return "com.zalratec.android.gms.auth.api.credentials.internal.ICredentialsService";
    }

    /**
     * Returns the options object given at construction, without copying it.
     */
    final Auth.AuthCredentialsOptions zzaal() {
        return this.options;
    }
}
