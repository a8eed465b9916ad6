package com.zalratec.android.gms.internal;

/**
 * The tokens the auth server issued at sign-in: the id token sent with requests and the refresh
 * token.
 */
public final class AuthRequest {
    private final String accessToken;
    private final String refreshToken;

    public AuthRequest(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
