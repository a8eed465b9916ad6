package com.zalratec.pdffile.auth;

/**
 * What a sign-in proves the user is; each provider has its own kind.
 */
public abstract class AuthCredential {
}
