package com.zalratec.pdffile.auth;

/**
 * The outcome of a sign-in: the user now signed in and what the provider added.
 */
public interface SignInResult {
    FirebaseUser getUser();

    AdditionalUserInfo getAdditionalUserInfo();
}
