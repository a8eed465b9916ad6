/*
 * Turns a config service response into a FetchResult and sets it on the owning fetch operation;
 * the other callbacks inherited from UnsupportedConfigCallbacks are final and still throw.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Status;

final class ConfigResultCallback extends UnsupportedConfigCallbacks {
    private ConfigFetchOperation owner;

    ConfigResultCallback(ConfigFetchOperation operation) {
        this.owner = operation;
    }

    @Override
    public final void onConfigResponse(Status status, ConfigResponse configResponse) {
        // Only these status codes carry a throttle end time into the result.
        if ((configResponse.getStatusCode() == 6502) || (configResponse.getStatusCode() == 6507)) {
            // Uses the four-argument FetchResult constructor, which stores the throttle end time
            // exactly as given.
            this.owner.setResult(new FetchResult( ConfigLoaderImpl.toStatus(configResponse.getStatusCode()),
                    ConfigLoaderImpl.extractPayloadsByNamespace(configResponse), configResponse.getThrottleEndTimeMillis(),
                     ConfigLoaderImpl.extractPayloadList(configResponse)));
        }
        else{
            // The three-argument constructor stores -1 as the throttle end time, so other status
            // codes never report one.
            this.owner.setResult(new FetchResult( ConfigLoaderImpl.toStatus(configResponse.getStatusCode()),
                    ConfigLoaderImpl.extractPayloadsByNamespace(configResponse),  ConfigLoaderImpl.extractPayloadList(configResponse)));
        }
    }
}
