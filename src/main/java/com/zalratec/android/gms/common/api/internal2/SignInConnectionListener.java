/*
 * The connecting state registers this object with the sign-in client both as connection listener
 * and, once connected, as the receiver of its sign-in response. onConnected must run first,
 * because that is where the response callback is set. Failures are handled under the connecting
 * state's lock. Responses are not handled in the calling thread but posted to the client's
 * handler.
 */
package com.zalratec.android.gms.common.api.internal2;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.internal.SignInClientCallbacksStub;
import com.zalratec.android.gms.internal.SignInResponse;

/**
 * Follows the sign-in client while connecting: once it is connected it signs in, and the response
 * goes to the connecting state on the client's handler; a failure to connect fails the attempt.
 */
final class SignInConnectionListener extends SignInClientCallbacksStub implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private final ConnectingState connecting;

    SignInConnectionListener(ConnectingState connecting) {
        this.connecting = connecting;
    }

    @Override
    public final void onConnected(@Nullable Bundle connectionHint) {
        // Registers this object to receive the sign-in response, which then arrives through zzb.
        this.connecting.signInClient.setCallbacks(this);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        // The lock makes the checkStep test and the report a single step for all threads that use
        // the same lock.
        this.connecting.lock.lock();
        try {
            if (this.connecting.checkStep(0)) {
                this.connecting.reportFailure(result);
            }
        } finally {
            this.connecting.lock.unlock();
        }
    }

    @Override
    public final void zzb(final SignInResponse response) {
        // Wrapping the work in a StateTask posted to the client moves onSignInComplete onto the
        // client's handler.
        this.connecting.client.post(new StateTask(this.connecting) {
            @Override
            protected void performAction() {
                SignInConnectionListener.this.connecting.onSignInComplete(response);
            }
        });
    }
}
