package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal.ApiKey;

import java.util.Set;

/** Takes the connection failures of the APIs it covers, in place of the manager. */
public interface ApiCoordinator {

    Set<ApiKey<?>> getApiKeys();

    void handleConnectionFailure(ConnectionResult connectionResult, int instanceId);
}
