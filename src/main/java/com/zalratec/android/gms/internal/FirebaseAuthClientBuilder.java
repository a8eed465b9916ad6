/*
 * Builds the FirebaseAuthClient for the auth Api from the context, looper, settings and connection
 * listeners it is handed.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.ClientSettings;

final class FirebaseAuthClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The options arrive untyped and are cast to FirebaseAuthOptions, so any other options
        // type fails here with a ClassCastException.
        return new FirebaseAuthClient(context, looper, clientSettings, (FirebaseAuthOptions) obj, connectionCallbacks, onConnectionFailedListener);
    }
}
