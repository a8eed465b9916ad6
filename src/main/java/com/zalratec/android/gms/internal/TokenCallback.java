package com.zalratec.android.gms.internal;

/**
 * Receives the answer to one token request: the token (null when nobody is signed in) or an error.
 */
public interface TokenCallback {
    void onTokenResult(String token);

    void onError(String message);
}
