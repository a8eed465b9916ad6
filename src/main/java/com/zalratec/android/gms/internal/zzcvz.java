package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.ClientSettings;

/**
 * Builds a zzcwl client. Null options fall back to the shared zzcwc.zzjzj.
 */
final class zzcvz extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // A non-null options object of any other type fails here with ClassCastException.
        zzcwc requestedOptions = (zzcwc) options;
        zzcwc resolvedOptions;
        if (requestedOptions == null) {
            resolvedOptions = zzcwc.zzjzj;
        } else {
            resolvedOptions = requestedOptions;
        }
        return new zzcwl(context, looper, true, clientSettings, resolvedOptions, connectionCallbacks, connectionFailedListener);
    }
}
