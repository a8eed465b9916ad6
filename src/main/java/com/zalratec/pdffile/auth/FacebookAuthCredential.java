package com.zalratec.pdffile.auth;

import com.zalratec.android.gms.internal.IdpSignInRequest;

/**
 * A Facebook sign-in: the access token Facebook issued.
 */
public class FacebookAuthCredential extends AuthCredential {
    private final String accessToken;

    public FacebookAuthCredential(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * The sign-in request the auth service takes for this credential.
     */
    public static IdpSignInRequest a(FacebookAuthCredential credential) {
        return new IdpSignInRequest(null, credential.accessToken, "facebook.com", null, null);
    }
}
