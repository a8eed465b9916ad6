/*
 * Supplies AbstractGmsClient with the start action and interface descriptor of the config service,
 * and turns the binder it receives into a ConfigService that ConfigOperation then calls.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;

public final class ConfigServiceClient extends com.zalratec.android.gms.common.internal.AbstractGmsClient
{
    public ConfigServiceClient(Context context, Looper looper, com.zalratec.android.gms.common.internal.ClientSettings clientSettings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener)
    {
        super(context, looper, 64, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder)
    {
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        }
        // If the binder lives in this process and already implements ConfigService, that object is
        // used directly; otherwise calls go through a ConfigServiceProxy over the binder.
        IInterface localInterface = binder.queryLocalInterface("com.zalratec.android.gms.config.internal.IConfigService");
        if ((localInterface instanceof ConfigService)) {
            return (ConfigService)localInterface;
        }
        return new ConfigServiceProxy(binder);
    }

    @Override
    protected final String getStartServiceAction()
    {
        return "com.zalratec.android.gms.config.START";
    }

    @Override
    protected final String getServiceDescriptor()
    {
        // Must match the descriptor queried in createServiceInterface.
        return "com.zalratec.android.gms.config.internal.IConfigService";
    }
}
