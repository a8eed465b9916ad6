package com.zalratec.android.gms.internal;

/**
 * Where the database connection gets the auth tokens it sends.
 */
public interface TokenProvider {
    void addIdTokenListener(IdTokenCallback callback);

    void getAccessToken(boolean forceRefresh, TokenCallback callback);
}
