// Stands in for the OneDrive SDK's Azure AD (business account) authenticator, obfuscated as com.c.a.a.b_2: the app
// gives the client id and redirect URL; the session is an ADAL AuthenticationResult.
package com.c.a.a;

import com.microsoft.aad.adal.AuthenticationResult;

import java.util.Date;

public abstract class b_2 extends f {

    private AuthenticationResult result;

    /** The redirect URL. */
    protected abstract String b();

    @Override
    protected synchronized void a(String accessToken, long expiresAt) {
        result = new AuthenticationResult(accessToken, new Date(expiresAt));
    }

    @Override
    protected synchronized String d() {
        return result == null || result.isExpired() ? null : result.getAccessToken();
    }

    @Override
    protected synchronized void e() {
        result = null;
    }
}
