/*
 * Builds the connection client for the clearcut logging API: buildClient drops the options object
 * and passes the context, looper, client settings and both connection listeners, unchanged, to a
 * new ClearcutLoggerClient.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.ClientSettings;

final class ClearcutClientFactory extends Api.AbstractClientBuilder {
    ClearcutClientFactory() {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new ClearcutLoggerClient(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
