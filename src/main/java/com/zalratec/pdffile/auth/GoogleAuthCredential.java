package com.zalratec.pdffile.auth;

import com.zalratec.android.gms.internal.IdpSignInRequest;

/**
 * A Google sign-in: the id token or the access token Google issued.
 */
public class GoogleAuthCredential extends AuthCredential {
    private final String idToken;
    private final String accessToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    /**
     * The sign-in request the auth service takes for this credential.
     */
    public static IdpSignInRequest a(GoogleAuthCredential credential) {
        return new IdpSignInRequest(credential.idToken, credential.accessToken, "google.com", null, null);
    }
}
