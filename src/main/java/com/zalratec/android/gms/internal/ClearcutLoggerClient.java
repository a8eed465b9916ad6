/*
 * Binds to the clearcut logging service. getStartServiceAction and getServiceDescriptor supply the
 * action and descriptor strings the base client needs. createServiceInterface turns the binder it
 * receives into a service object, using the in-process instance when the binder carries one and a
 * proxy otherwise.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.AbstractGmsClient;
import com.zalratec.android.gms.common.internal.ClientSettings;

public final class ClearcutLoggerClient extends AbstractGmsClient
{
    public ClearcutLoggerClient(final Context context, final Looper looper, final ClientSettings clientSettings, final GoogleApiClient.ConnectionCallbacks connectionCallbacks, final GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 40, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }

    @Override
    protected final IInterface createServiceInterface(final IBinder binder) {
        ClearcutLoggerService service;
        // A null binder yields no interface instead of a proxy that wraps nothing.
        if (binder == null) {
            return null;
        }
        // Binder.queryLocalInterface returns the object attached under this descriptor when the
        // service lives in the same process, and null when it lives in another process.
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.zalratec.android.gms.clearcut.internal.IClearcutLoggerService");
        if (queryLocalInterface instanceof ClearcutLoggerService) {
            service = (ClearcutLoggerService)queryLocalInterface;
        }
        else {
            // Across processes, or when the local object is of another type, calls go through a
            // proxy that wraps the raw binder.
            service = new ClearcutLoggerServiceProxy(binder);
        }
        return service;
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.zalratec.android.gms.clearcut.service.START";
    }

    /**
     * Must match the descriptor used for the local lookup in createServiceInterface, or the local service object is
     * never found.
     */
    @Override
    protected final String getServiceDescriptor() {
        return "com.zalratec.android.gms.clearcut.internal.IClearcutLoggerService";
    }
}
