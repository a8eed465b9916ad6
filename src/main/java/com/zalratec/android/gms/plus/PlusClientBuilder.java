/*
 * Builds the Plus API client. It turns the connection settings and the optional Plus options into
 * a PlusServiceRequest, then hands that request and the connection callbacks to a new PlusClient.
 */
package com.zalratec.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.ClientSettings;
import com.zalratec.android.gms.common.util.ScopeUtils;
import com.zalratec.android.gms.plus.internal.PlusClient;
import com.zalratec.android.gms.plus.internal.PlusCommonExtras;
import com.zalratec.android.gms.plus.internal.PlusServiceRequest;

/**
 * Internal Plus client builder
 */
final class PlusClientBuilder extends Api.AbstractClientBuilder {
    /**
     * Priority 2 is passed through unchanged to Api.AbstractClientBuilder.
     */
    @Override
    public final int getPriority() {
        return 2;
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
                   GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                   GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Options that are not a Plus.PlusOptions fail this cast with a ClassCastException. A null
        // value passes the cast and is replaced by default options below.
        Plus.PlusOptions plusOptions = (Plus.PlusOptions) options;
        if (plusOptions == null) {
            plusOptions = new Plus.PlusOptions();
        }
        // The account name and scopes come from the client settings, and the context's package
        // name fills both package fields. Required features are an empty array, and the
        // application name is null.
        return new PlusClient(context, looper, clientSettings, new PlusServiceRequest(clientSettings.getAccount().name,
                ScopeUtils.toScopeStrings(clientSettings.getRequestedScopes()),
                plusOptions.visibleActivities.toArray(new String[plusOptions.visibleActivities.size()]),
                new String[0],
                context.getPackageName(),
                context.getPackageName(),
                null,
                new PlusCommonExtras()),
                connectionCallbacks, onConnectionFailedListener);
    }
}
