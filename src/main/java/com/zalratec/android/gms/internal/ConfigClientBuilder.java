/*
 * Factory that the API framework calls to create the connection client. It passes the context,
 * looper, settings and both callbacks straight into a new ConfigServiceClient.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.ClientSettings;

final class ConfigClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // options is ignored, since the API is declared with NoOptions.
        return new ConfigServiceClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
