/*
 * Receives connection outcomes: connected with a hint Bundle, failed with a `ConnectionResult`, or
 * suspended with a cause code and a flag.
 */
package com.zalratec.android.gms.common.api.internal2;

import android.os.Bundle;

import com.zalratec.android.gms.common.ConnectionResult;

public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onConnectionFailed(ConnectionResult result);

    void onConnectionSuspended(int cause, boolean flag);
}
