/*
 * Wraps an ADAL authentication result as an AccessToken. The token text and the expiry check come
 * from the stored result, and the authority comes from the account. refresh asks the provider for
 * a new token and swaps in its result. The provider must return an AdalAccessToken, or the cast
 * throws ClassCastException.
 */
package com.cloud.drive.auth;

import com.cloud.drive.logger.TokenLogger;
import com.microsoft.aad.adal.AuthenticationResult;

public class AdalAccessToken implements AccessToken {

    private final TokenProvider provider;

    private final AccountInfo account;

    private AuthenticationResult authResult;

    private final TokenLogger logger;



    public AdalAccessToken(

            TokenProvider provider,

            AuthenticationResult authResult,

            AccountInfo account,

            TokenLogger logger

    ) {

        this.provider = provider;

        this.authResult = authResult;

        this.account = account;

        this.logger = logger;

    }



    @Override

    public String getAccessToken() {

        return authResult.getAccessToken();

    }



    @Override

    public String getAuthority() {

        return account.authority;

    }



    @Override

    public boolean isExpired() {

        return authResult.isExpired();

    }



    @Override

    public void refresh() {

        logger.log("Refreshing access token...");

        // Only authResult is replaced; provider, account and logger stay the same.
        authResult = ((AdalAccessToken) (provider.getToken())).authResult;

    }

}
