// Stands in for the Microsoft account sign-in library's session (obfuscated name com.microsoft.a.a.h_2):
// an access token with its expiry time.
package com.microsoft.a.a;

public class h_2 {

    private final String accessToken;
    private final long expiresAt;

    public h_2(String accessToken, long expiresAt) {
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
    }

    /** The access token. */
    public String a() {
        return accessToken;
    }

    /** Whether the token has expired. */
    public boolean c() {
        return System.currentTimeMillis() >= expiresAt;
    }
}
