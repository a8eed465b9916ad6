package com.cloud.drive.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cloud.drive.async.AuthRequest;
import com.cloud.drive.async.ResultCallback2;
import com.cloud.drive.logger.TokenLogger;
import com.cloud.drive.prompt.PromptBehavior;
import com.google.gson.Gson;
import com.microsoft.a.a.h_2;
import com.microsoft.aad.adal.AuthenticationResult;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AccessTokenTest {

    private final List<String> log = new ArrayList<>();
    private final TokenLogger logger = new TokenLogger() {
        @Override
        public void log(String message) {
            log.add(message);
        }
    };

    /** A provider whose cached token is whatever the test last set. */
    private static class Provider implements TokenProvider {
        AccessToken token;

        @Override public AccessToken getTokenOrThrow() { return token; }
        @Override public AccessToken getToken() { return token; }
        @Override public AccessToken acquireTokenSilently(String authority) { return token; }
        @Override public void acquireToken(AuthRequest r, PromptBehavior b, Activity a, TokenLogger l) { }
        @Override public void clearCache(ResultCallback2<Void> done) { }
    }

    @Test
    public void refreshTakesTheProvidersNewerToken() {
        long hour = 3600 * 1000L;
        Provider provider = new Provider();
        AccountInfo account = new Gson().fromJson(
                "{\"value\":[{\"authority\":\"https://login.example/common\"}]}", TokenListHolder.class).tokens[0];
        AdalAccessToken adal = new AdalAccessToken(provider,
                new AuthenticationResult("old", new Date(System.currentTimeMillis() - hour)), account, logger);
        assertTrue(adal.isExpired());
        provider.token = new AdalAccessToken(provider,
                new AuthenticationResult("new", new Date(System.currentTimeMillis() + hour)), account, logger);
        adal.refresh();
        assertEquals("new", adal.getAccessToken());
        assertFalse(adal.isExpired());
        assertEquals("https://login.example/common", adal.getAuthority());

        OneDriveAccessToken msa = new OneDriveAccessToken(provider, new h_2("old", 0), logger);
        provider.token = new OneDriveAccessToken(provider, new h_2("renewed", System.currentTimeMillis() + hour), logger);
        msa.refresh();
        assertEquals("renewed", msa.getAccessToken());
        assertFalse(msa.isExpired());
        assertEquals(2, log.size());
    }
}
