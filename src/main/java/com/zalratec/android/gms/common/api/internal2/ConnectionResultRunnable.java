/*
 * Runs on the manager's handler after `SignInResponseHandler.onConnectionResult` posts it. On
 * success it marks sign-in as succeeded, then either sends the stored sign-in response or connects
 * without an account. On failure it forwards the result to the `ClientConnection` registered under
 * the handler's `apiKey`.
 */
package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.common.ConnectionResult;

import java.util.Collections;

final class ConnectionResultRunnable implements Runnable {
    ConnectionResultRunnable(SignInResponseHandler handler, ConnectionResult result) {
        signInHandler = handler;
        connectionResult = result;
    }

    @Override
    public final void run() {
        if (connectionResult.isSuccess()) {

            // The flag must be set first, because `sendSignInResponse` only connects once it is
            // true and an account response has arrived.
            signInHandler.signInSucceeded = true;
            if (signInHandler.client.requiresSignIn())
                signInHandler.sendSignInResponse();
            // Clients without sign-in connect with no account and no scopes.
            else signInHandler.client.connectWithAccount(null, Collections.emptySet());

        } else {
            // Requires an entry for `apiKey` in `manager.clients`; a missing entry would make the
            // next line throw a `NullPointerException`.
            ClientConnection connection = (ClientConnection) signInHandler.manager.clients.get(signInHandler.apiKey);
            connection.onConnectionFailed(connectionResult);
        }

    }

    private SignInResponseHandler signInHandler;
    private ConnectionResult connectionResult;
}
