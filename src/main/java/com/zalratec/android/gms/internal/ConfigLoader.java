/*
 * Requests configuration for the given settings through a client and returns the ConfigResult as a
 * PendingResult.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;

public interface ConfigLoader
{
    PendingResult<ConfigResult> fetchConfig(GoogleApiClient client, ConfigSettings settings);
}
