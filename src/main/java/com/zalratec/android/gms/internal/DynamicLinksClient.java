/*
 * Binds to the dynamic links service. It wraps the binder it gets back as the local
 * DynamicLinksService when one lives in this process, and as a DynamicLinksServiceProxy otherwise.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.AbstractGmsClient;
import com.zalratec.android.gms.common.internal.ClientSettings;

/**
 * Client of the dynamic links service, bound through the start action and descriptor below.
 */
public final class DynamicLinksClient extends AbstractGmsClient<DynamicLinksService> {
    public DynamicLinksClient(Context context, Looper looper, ClientSettings clientSettings,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 131, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }

    @Override
    protected final DynamicLinksService createServiceInterface(IBinder binder) {
        // A null binder yields null rather than a proxy around nothing.
        if (binder == null) {
            return null;
        }
        // This literal repeats the one in getServiceDescriptor, so change both together or the
        // local lookup will miss.
        IInterface local = binder.queryLocalInterface("com.zalratec.pdffile.dynamiclinks.internal.IDynamicLinksService");
        return local instanceof DynamicLinksService ? (DynamicLinksService) local : new DynamicLinksServiceProxy(binder);
    }

    @Override
    protected final String getStartServiceAction() {
        // The base class uses this action to reach the service.
        return "com.zalratec.pdffile.dynamiclinks.service.START";
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.zalratec.pdffile.dynamiclinks.internal.IDynamicLinksService";
    }
}
