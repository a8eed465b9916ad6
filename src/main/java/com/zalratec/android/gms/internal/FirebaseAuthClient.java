/*
 * Binds to the auth service through its start action and descriptor, then hands callers the
 * connected service interface. createServiceInterface returns the in-process object when the
 * binder is local, and otherwise wraps the binder in a FirebaseAuthServiceProxy.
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
 * Connection to the host's auth service (IFirebaseAuthService); auth calls get the service from
 * zzbpv once connected.
 */
final class FirebaseAuthClient extends AbstractGmsClient<FirebaseAuthService> implements AuthServiceClient {
    FirebaseAuthClient(Context context, Looper looper, ClientSettings clientSettings, FirebaseAuthOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The numeric id and both connection callbacks go to the base client, but options are not
        // passed on.
        super(context, looper, 112, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    protected final FirebaseAuthService createServiceInterface(IBinder binder) {
        // A null binder yields no service.
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(getServiceDescriptor());
        // queryLocalInterface returns an object only when the service lives in this process.
        // Otherwise each call goes through the proxy over the binder.
        return local instanceof FirebaseAuthService ? (FirebaseAuthService) local : new FirebaseAuthServiceProxy(binder);
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.zalratec.pdffile.auth.api.gms.service.START";
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.zalratec.pdffile.auth.api.internal.IFirebaseAuthService";
    }

    @Override
    public final FirebaseAuthService zzbpv() {
        // getService on the base client needs an active connection, so this is only usable once
        // the client has connected.
        return getService();
    }
}
