package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.AbstractGmsClient;
import com.zalratec.android.gms.common.internal.ClientSettings;

/**
 * Client for the common service.
 */
public final class ServiceClient extends AbstractGmsClient {
    public ServiceClient(Context context, Looper looper, ClientSettings clientSettings,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 39, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }

    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields a null interface.
        CommonService service = null;
        if (iBinder == null) {
            service = null;
        } else {
            // The descriptor must match the one returned by getServiceDescriptor.
            IInterface queryLocalInterface = iBinder
                    .queryLocalInterface("com.zalratec.android.gms.common.internal.service.ICommonService");
            // An in-process binder already implements CommonService and is used directly.
            if (queryLocalInterface instanceof CommonService) {
                service = (CommonService) queryLocalInterface;
            } else {
                // Any other binder is wrapped in CommonServiceProxy.
                service = new CommonServiceProxy(iBinder);
            }
        }
        return service;
    }

    @Override
    public final String getStartServiceAction() {
        // The action string used to start the service.
        return "com.zalratec.android.gms.common.service.START";
    }

    @Override
    protected final String getServiceDescriptor() {
        // The descriptor string passed to queryLocalInterface in createServiceInterface.
        return "com.zalratec.android.gms.common.internal.service.ICommonService";
    }
}
