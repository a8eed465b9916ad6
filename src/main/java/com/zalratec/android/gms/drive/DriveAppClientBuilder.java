/*
 * Builds a DriveServiceClient whose Bundle comes from the Drive.BundleOptions given as apiOptions.
 * Every other argument passes through unchanged.
 */
package com.zalratec.android.gms.drive;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.ClientSettings;
import com.zalratec.android.gms.internal.DriveServiceClient;

final class DriveAppClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        Bundle bundle;
        // apiOptions must be a non-null Drive.BundleOptions: null throws NullPointerException and any other
        // type ClassCastException. zzano() supplies the client's Bundle.
        bundle = ((Drive.BundleOptions)apiOptions).zzano();
        // The context, looper, settings and both callbacks go to the client as they are; only
        // apiOptions is replaced by its Bundle.
        return new DriveServiceClient(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener, bundle);
    }
}
