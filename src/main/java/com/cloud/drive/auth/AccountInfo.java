package com.cloud.drive.auth;

/**
 * One signed-in account as listed in a TokenListHolder.
 */
public class AccountInfo {

    public String authority;

}
