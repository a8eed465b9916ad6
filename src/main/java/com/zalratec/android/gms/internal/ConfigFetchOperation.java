/*
 * Base for config operations whose result is a ConfigResult; each instance creates a callback
 * bound to itself that sets that result.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;

abstract class ConfigFetchOperation extends ConfigOperation<ConfigResult> {
    protected ConfigCallback callback = new ConfigResultCallback(this);

    public ConfigFetchOperation(GoogleApiClient client) {
        super(client);
    }
}
