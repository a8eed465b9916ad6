package com.zalratec.android.gms.internal;

/**
 * Told of each new id token of the signed-in user, null after sign-out.
 */
public interface IdTokenCallback {
    void onAuthTokenChanged(String token);
}
