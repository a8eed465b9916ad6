/*
 * Receives the outcome of a sign-in: either an account accessor with a set of scopes, or the
 * ConnectionResult that describes the failure.
 */
package com.zalratec.android.gms.common.api.internal2;

import android.support.annotation.WorkerThread;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal.Scope;
import com.zalratec.android.gms.common.internal.AccountAccessor;

import java.util.Set;

/**
 * Callback API for use when signing in with a client.
 */
@WorkerThread
public interface SignInCallbacks {
    void onSignInSuccess(AccountAccessor accountAccessor, Set<Scope> set);

    void onSignInFailed(ConnectionResult connectionResult);
}
