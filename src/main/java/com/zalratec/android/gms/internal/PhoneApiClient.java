/*
 * A client that connects to the phone service under a start action and an interface descriptor,
 * and turns the binder it gets back into an interface.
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
 * The client of the phone-number service that hands the app the SMS messages meant for it.
 */
public final class PhoneApiClient extends AbstractGmsClient<IInterface> {

    public PhoneApiClient(Context context, Looper looper, ClientSettings clientSettings,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The fixed value 126 is handed to the base class together with the caller's settings and
        // callbacks.
        super(context, looper, 126, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        // With no binder there is no interface to return, so null is returned.
        if (binder == null) {
            return null;
        }
        // In the same process the binder returns its local object; from another process it returns
        // null, and the binder is wrapped in a RemoteProxy.
        IInterface local = binder.queryLocalInterface(getServiceDescriptor());
        // The proxy is given the same descriptor that was used for the local lookup.
        return local != null ? local : new RemoteProxy(binder, getServiceDescriptor());
    }

    @Override
    protected final String getStartServiceAction() {
        // The action string the base class uses to start the service.
        return "com.zalratec.android.gms.auth.api.phone.service.START";
    }

    @Override
    protected final String getServiceDescriptor() {
        // This descriptor is both the local-interface lookup key and the descriptor given to the
        // proxy.
        return "com.zalratec.android.gms.auth.api.phone.internal.IPhoneService";
    }
}
