package com.zalratec.android.gms.common.api.internal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalratec.android.gms.common.ConnectionResult;

/**
 * Takes the connection callbacks of the clients of a GoogleApiClient (through ApiClientCallbacks).
 */
public interface ClientConnectionHelper {

    void onConnected(@Nullable Bundle connectionHint);

    void onConnectionSuspended(int cause);

    void reportFailure(@NonNull ConnectionResult result, @NonNull Api<?> api, boolean autoManage);
}
