/*
 * Wraps a msToken object as an AccessToken. getAccessToken and isExpired delegate to it, and the
 * authority is always the fixed OneDrive API endpoint. refresh replaces msToken with the one from
 * owner.getToken(), which must be a OneDriveAccessToken, or the cast fails.
 */
package com.cloud.drive.auth;

import com.cloud.drive.logger.TokenLogger;

public class OneDriveAccessToken implements AccessToken {

    private final TokenProvider owner;

    private com.microsoft.a.a.h_2 msToken;

    private final TokenLogger logger;


    public OneDriveAccessToken(

            TokenProvider owner,

            com.microsoft.a.a.h_2 msToken,

            TokenLogger logger

  ) {

        this.owner = owner;

        this.msToken = msToken;

        this.logger = logger;

    }



    @Override

    public String getAccessToken() {

        return msToken.a();

    }



    @Override

    public String getAuthority() {

        return "https://api.onedrive.com/v1.0";

    }



    @Override

    public boolean isExpired() {

        return msToken.c();

    }



    @Override

    public void refresh() {

        logger.log("Refreshing access token...");

        msToken = ((OneDriveAccessToken) (owner.getToken())).msToken;

    }

}
