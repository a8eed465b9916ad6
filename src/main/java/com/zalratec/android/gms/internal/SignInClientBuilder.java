/*
 * Turns the options passed by the API framework into a SignInClientImpl. When the caller gave no
 * options, the shared SignInOptions.zzjzj is used in their place, and the context, looper,
 * settings and both listeners are handed over unchanged.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.ClientSettings;

/**
 * Builds a SignInClientImpl client. Null options fall back to the shared SignInOptions.zzjzj.
 */
final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // A null options object passes this cast and is handled below, but a non-null object of
        // another type throws ClassCastException here.
        SignInOptions requestedOptions = (SignInOptions) options;
        SignInOptions resolvedOptions;
        if (requestedOptions == null) {
            resolvedOptions = SignInOptions.zzjzj;
        } else {
            resolvedOptions = requestedOptions;
        }
        return new SignInClientImpl(context, looper, true, clientSettings, resolvedOptions, connectionCallbacks, connectionFailedListener);
    }
}
