// Stands in for the OneDrive SDK's Microsoft account (personal) authenticator, obfuscated as com.c.a.a.i: the app
// gives the client id and scopes; its tokens are the app's OneDriveAccessToken over the sign-in library's session
// com.microsoft.a.a.h_2.
package com.c.a.a;

import com.cloud.drive.auth.AccessToken;
import com.cloud.drive.auth.OneDriveAccessToken;
import com.microsoft.a.a.h_2;

public abstract class i extends f {

    /** The scopes asked for. */
    public abstract String[] b();

    @Override
    protected AccessToken a(String accessToken, long expiresAt) {
        return new OneDriveAccessToken(this, new h_2(accessToken, expiresAt), logger);
    }
}
