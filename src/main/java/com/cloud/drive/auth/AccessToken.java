package com.cloud.drive.auth;

/**

 * Represents an access token.

 */

public interface AccessToken {


    String getAccessToken();



    String getAuthority();



    boolean isExpired();



    /**
     * In the implementations here, refresh replaces the held token, so later getAccessToken calls
     * return the new value.
     */
    void refresh();
}
