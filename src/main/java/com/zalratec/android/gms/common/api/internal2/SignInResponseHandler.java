/*
 * Joins two inputs that can arrive in either order: the account and scopes from `onSignInSuccess`,
 * and the success flag set by `ConnectionResultRunnable`. Both paths call `sendSignInResponse`,
 * which connects the client only once both inputs are present. Connection results are posted to
 * the manager's handler. Sign-in failures disconnect and fail the `ClientConnection` registered
 * under `apiKey`.
 */
package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.common.api.internal.ApiKey;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.Scope;
import com.zalratec.android.gms.common.internal.AccountAccessor;
import com.zalratec.android.gms.common.internal.SignInResponseCallback;

import java.util.Set;

final class SignInResponseHandler implements SignInCallbacks, SignInResponseCallback {
    public SignInResponseHandler(GoogleApiManager apiManager, Api.Client apiClient, ApiKey<?> key) {
        manager = apiManager;
        accountResponse = null;
        grantedScopes = null;
        signInSucceeded = false;
        client = apiClient;
        apiKey = key;
    }

    @WorkerThread
    final void sendSignInResponse() {
        // If `onSignInSuccess` runs first, the flag is still false, so nothing happens;
        // `ConnectionResultRunnable` later sets the flag and calls this method again. In the
        // reverse order, this line connects as soon as the account arrives.
        if (signInSucceeded && accountResponse != null) client.connectWithAccount(accountResponse, grantedScopes);
    }

    @Override
    @WorkerThread
    public final void onSignInSuccess(AccountAccessor accountAccessor, Set<Scope> scopes) {
        // A null account or null scopes are logged and treated as a sign-in failure, built as a
        // `ConnectionResult` with code 4.
        if (accountAccessor != null && scopes != null) {
            accountResponse = accountAccessor;
            grantedScopes = scopes;
            sendSignInResponse();
        } else {
            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
            onSignInFailed(new ConnectionResult(4));
        }
    }

    @Override
    public final void onConnectionResult(@NonNull ConnectionResult result) {
        // Posted rather than handled inline, so the result is processed on the manager's handler
        // thread.
        manager.mHandler.post(new ConnectionResultRunnable(this, result));
    }

    @Override
    @WorkerThread
    public final void onSignInFailed(ConnectionResult result) {
        ((ClientConnection) manager.clients.get(apiKey)).disconnectAndFail(result);
    }

    final GoogleApiManager manager;
    private AccountAccessor accountResponse;
    private Set<Scope> grantedScopes;
    final Api.Client client;
    final ApiKey<?> apiKey;
    /**
     * Package-visible so that `ConnectionResultRunnable` can set it before calling
     * `sendSignInResponse`.
     */
    boolean signInSucceeded;
}
