package com.zalratec.android.gms.common.internal;

import com.zalratec.android.gms.common.api.internal.Api;

/**
 * A client that connects on behalf of another; calls run against the client it wraps.
 */
public interface InternalServiceClient extends Api.Client {

    Api.AnyClient getClient();
}
