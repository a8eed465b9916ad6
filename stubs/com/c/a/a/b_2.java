// Stands in for the OneDrive SDK's Azure AD (business account) authenticator, obfuscated as com.c.a.a.b_2: the app
// gives the client id and redirect URL; its tokens are the app's AdalAccessToken over an ADAL AuthenticationResult.
// There is no service discovery here, so the account holds no authority.
package com.c.a.a;

import com.cloud.drive.auth.AccessToken;
import com.cloud.drive.auth.AccountInfo;
import com.cloud.drive.auth.AdalAccessToken;
import com.microsoft.aad.adal.AuthenticationResult;

import java.util.Date;

public abstract class b_2 extends f {

    private final AccountInfo account = new AccountInfo();

    /** The redirect URL. */
    protected abstract String b();

    @Override
    protected AccessToken a(String accessToken, long expiresAt) {
        return new AdalAccessToken(this, new AuthenticationResult(accessToken, new Date(expiresAt)), account, logger);
    }
}
