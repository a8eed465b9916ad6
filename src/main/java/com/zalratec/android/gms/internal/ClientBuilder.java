/*
 * Builds the client for this API as a ServiceClient, passing on the context, looper, settings and
 * both connection listeners.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.ClientSettings;

final class ClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings,
            Object o, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // ServiceClient supplies its own start action and descriptor, so each client built here
        // binds to the same common service.
        ServiceClient ServiceClient = new ServiceClient(context, looper, clientSettings,
                connectionCallbacks, onConnectionFailedListener);
        return ServiceClient;
    }
}
