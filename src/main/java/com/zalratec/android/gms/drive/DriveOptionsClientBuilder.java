package com.zalratec.android.gms.drive;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.ClientSettings;
import com.zalratec.android.gms.internal.DriveServiceClient;

final class DriveOptionsClientBuilder extends Api.AbstractClientBuilder {
    /**
     * A non-null apiOptions that is not a Drive.DriveOptions fails the cast with ClassCastException; only
     * null reaches the empty Bundle.
     */
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        Bundle bundle;
        // Non-null options of this type are not supported
        if ((Drive.DriveOptions)apiOptions != null) {
            // NoSuchMethodError is an Error, so a catch of Exception will not stop it.
            throw new NoSuchMethodError();
        }
        bundle = new Bundle();
        return new DriveServiceClient(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener, bundle);
    }
}
