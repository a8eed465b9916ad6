/*
 * Declares a single Api constant that a client setup can register. Its key identifies the
 * connected client, and its builder creates an AppInviteClient from the context, looper, settings
 * and callbacks it is handed. NoOptions means the API carries no options object.
 */
package com.zalratec.android.gms.appinvite;

import android.content.Context;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.ClientSettings;
import com.zalratec.android.gms.internal.AppInviteClient;

/**
 * The App Invite API to add to a GoogleApiClient.
 */
public final class AppInvite {
    private static final Api.ClientKey<AppInviteClient> CLIENT_KEY = new Api.ClientKey<>();
    private static final Api.AbstractClientBuilder<AppInviteClient, Api.ApiOptions.NoOptions> CLIENT_BUILDER =
            new Api.AbstractClientBuilder<AppInviteClient, Api.ApiOptions.NoOptions>() {
                @Override
                public AppInviteClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Api.ApiOptions.NoOptions options,
                        GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
                    // The builder takes the callbacks before the settings, which is the order the
                    // AppInviteClient constructor expects; the options argument is not used.
                    return new AppInviteClient(context, looper, connectionCallbacks, onConnectionFailedListener, clientSettings);
                }
            };
    /**
     * CLIENT_BUILDER and CLIENT_KEY are declared above this line because static fields are
     * initialised in textual order; placing API above them would pass it nulls.
     */
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("AppInvite.API", CLIENT_BUILDER, CLIENT_KEY);

    private AppInvite() {
    }
}
