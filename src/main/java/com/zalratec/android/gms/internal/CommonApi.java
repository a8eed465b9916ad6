/*
 * Declares the common service's Api under the name Common.API, pairing a ClientBuilder with one
 * client key that every use of API shares.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Api;

/** The common service's API. */
public final class CommonApi {
    private static final Api.ClientKey<ServiceClient> CLIENT_KEY = new Api.ClientKey<>();
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<Api.ApiOptions.NoOptions>("Common.API", new ClientBuilder(), CLIENT_KEY);
}
