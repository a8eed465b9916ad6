/*
 * Holds an email and password as a sign-in credential; b and c return them exactly as the
 * constructor received them, with no checks.
 */
package com.zalratec.pdffile.auth;

/**
 * An email address and its password.
 */
public class EmailAuthCredential extends AuthCredential {
    private final String email;
    private final String password;

    public EmailAuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public final String b() {
        return email;
    }

    public final String c() {
        return password;
    }
}
