// Stands in for ADAL's (Azure AD sign-in library) AuthenticationResult: an access token with its expiry time.
package com.microsoft.aad.adal;

import java.util.Date;

public class AuthenticationResult {

    private final String accessToken;
    private final Date expiresOn;

    public AuthenticationResult(String accessToken, Date expiresOn) {
        this.accessToken = accessToken;
        this.expiresOn = expiresOn;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isExpired() {
        return !new Date().before(expiresOn);
    }
}
