package com.zalratec.pdffile.auth;

import java.util.List;

/**
 * The sign-in providers an email address has an account with.
 */
public interface ProviderQuery {
    List<String> getProviders();
}
