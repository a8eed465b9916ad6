package com.zalratec.pdffile.auth;

/**
 * When the account was made and when it last signed in, in milliseconds.
 */
public interface FirebaseUserMetadata {
    long getCreationTimestamp();

    long getLastSignInTimestamp();
}
