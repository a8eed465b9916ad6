package com.zalratec.pdffile.auth;

/**
 * An id token of the signed-in user.
 */
public class AuthResult {
    private final String token;

    public AuthResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
