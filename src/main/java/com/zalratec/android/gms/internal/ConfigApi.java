/*
 * Static holder that pairs a client key with ConfigClientBuilder in the Config API descriptor and
 * exposes one shared ConfigLoaderImpl.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Api;

public final class ConfigApi
{
    private static Api.ClientKey<ConfigServiceClient> clientKey = new Api.ClientKey<>();
    private static Api.AbstractClientBuilder<ConfigServiceClient, Api.ApiOptions.NoOptions> clientBuilder = new ConfigClientBuilder();
    /**
     * Declared after both of its inputs, since static fields initialise in order.
     */
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("Config.API", clientBuilder, clientKey);
    public static final ConfigLoader configLoader = new ConfigLoaderImpl();
}
