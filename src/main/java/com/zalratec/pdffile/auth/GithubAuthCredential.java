package com.zalratec.pdffile.auth;

import com.zalratec.android.gms.internal.IdpSignInRequest;

/**
 * A Github sign-in: the access token Github issued.
 */
public class GithubAuthCredential extends AuthCredential {
    private final String accessToken;

    public GithubAuthCredential(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * The sign-in request the auth service takes for this credential.
     */
    public static IdpSignInRequest a(GithubAuthCredential credential) {
        return new IdpSignInRequest(null, credential.accessToken, "github.com", null, null);
    }
}
