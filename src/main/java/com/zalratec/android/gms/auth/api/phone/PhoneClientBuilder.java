/*
 * Builds the phone API client. buildClient hands the context, looper, settings and both connection
 * callbacks to a new PhoneApiClient and does not pass on the Object argument it receives.
 */
package com.zalratec.android.gms.auth.api.phone;

import android.content.Context;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.ClientSettings;
import com.zalratec.android.gms.internal.PhoneApiClient;

final class PhoneClientBuilder extends Api.AbstractClientBuilder {
    /**
     * The builder holds no state, so each buildClient call yields an independent client.
     */
    PhoneClientBuilder() {
    }

    @Override // com.zalratec.android.gms.common.api.internal.Api.AbstractClientBuilder
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new PhoneApiClient(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
