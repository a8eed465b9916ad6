/*
 * Factory that the Api layer calls to create the phenotype connection; buildClient forwards the
 * context, looper, settings and both callbacks to a new PhenotypeClient.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.ClientSettings;

final class PhenotypeClientBuilder extends Api.AbstractClientBuilder {
    PhenotypeClientBuilder() {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The options object obj is not passed on, since PhenotypeClient takes no options.
        return new PhenotypeClient(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
