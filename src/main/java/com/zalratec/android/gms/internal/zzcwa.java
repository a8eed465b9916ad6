/*
 * Builder whose buildClient never returns a client: every call throws NoSuchMethodError, whatever
 * arguments are passed, including null ones.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.ClientSettings;

final class zzcwa extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Thrown before any argument is read, so neither listener is ever called.
        throw new NoSuchMethodError();
    }
}
