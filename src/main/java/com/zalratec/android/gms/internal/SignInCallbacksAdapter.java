package com.zalratec.android.gms.internal;

/**
 * Receives the outcome of signing in.
 */
public abstract class SignInCallbacksAdapter {

    public abstract void onSignInResponse(SignInResponse response);
}
