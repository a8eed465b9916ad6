package com.zalratec.pdffile.auth;

import com.zalratec.android.gms.internal.IdpSignInRequest;

/**
 * A Twitter sign-in: the OAuth token and its secret.
 */
public class TwitterAuthCredential extends AuthCredential {
    private final String token;
    private final String secret;

    public TwitterAuthCredential(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

    /**
     * The sign-in request the auth service takes for this credential.
     */
    public static IdpSignInRequest a(TwitterAuthCredential credential) {
        return new IdpSignInRequest(null, credential.token, "twitter.com", null, credential.secret);
    }
}
