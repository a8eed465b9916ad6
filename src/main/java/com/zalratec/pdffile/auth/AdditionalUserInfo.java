package com.zalratec.pdffile.auth;

import java.util.Map;

/**
 * What a sign-in's provider told of the user beyond the account: profile, user name, whether the
 * account is new.
 */
public interface AdditionalUserInfo {
    String getProviderId();

    Map<String, Object> getProfile();

    String getUsername();

    boolean isNewUser();
}
