package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.zzr;

final class ClientBuilder extends Api.zza {
    /**
     * The options object is ignored; only context, looper, settings and listeners reach
     * ServiceClient.
     */
    @Override
    public final Api.zze zza(Context context, Looper looper, zzr clientSettings,
            Object o, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // A new ServiceClient is built on every call.
        ServiceClient ServiceClient = new ServiceClient(context, looper, clientSettings,
                connectionCallbacks, onConnectionFailedListener);
        return ServiceClient;
    }
}
