package com.zalratec.android.gms.internal;

import android.content.Context;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApi;

/**
 * Client for ConfigApi.API with no options; zzg is handed to the base class.
 */
public final class ConfigClient extends GoogleApi<Api.ApiOptions.NoOptions> {
    public ConfigClient(Context context) {
        super(context, ConfigApi.API, null, new com.zalratec.android.gms.common.api.internal.ApiExceptionConverter());
    }
}
