package com.zalratec.pdffile.auth;

import com.zalratec.android.gms.internal.IdpSignInRequest;

/**
 * A sign-in with any other identity provider, named by its provider id, with its id token or
 * access token.
 */
public class IdpAuthCredential extends AuthCredential {
    private final String providerId;
    private final String idToken;
    private final String accessToken;

    public IdpAuthCredential(String providerId, String idToken, String accessToken) {
        this.providerId = providerId;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    /**
     * The sign-in request the auth service takes for this credential.
     */
    public static IdpSignInRequest a(IdpAuthCredential credential) {
        return new IdpSignInRequest(credential.idToken, credential.accessToken, credential.providerId, null, null);
    }
}
