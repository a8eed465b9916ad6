/*
 * Checks that both access-token wrappers replace a stale token on refresh: an ADAL-backed token
 * built from an already-expired result and a OneDrive token built from an h_2. Each is wired to an
 * anonymous provider and the shared logger, whose messages the test counts once both refreshes are
 * done.
 */
package com.cloud.drive.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.cloud.drive.logger.TokenLogger;
import com.google.gson.Gson;
import com.microsoft.a.a.h_2;
import com.microsoft.aad.adal.AuthenticationResult;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AccessTokenTest {

    /**
     * Every message the logger receives is appended here, so the final assertion can expect
     * exactly two after the two refreshes.
     */
    private final List<String> log = new ArrayList<>();
    private final TokenLogger logger = new TokenLogger() {
        @Override
        public void log(String message) {
            log.add(message);
        }
    };

    @Test
    public void anExpiredTokenIsRefreshedWithTheSdksNewerOne() {
        // The OneDrive SDK's authenticators are the providers, as the OneDrive view signs in with them.
        TokenProvider business = new com.c.a.a.b_2() {
            @Override public String a() { return "business-client"; }
            @Override protected String b() { return "https://app.example"; }
        };
        // The JSON holds a single entry, so tokens[0] is the only account, and its authority is
        // what getAuthority must return after the refresh.
        AccountInfo account = new Gson().fromJson(
                "{\"value\":[{\"authority\":\"https://login.example/common\"}]}", TokenListHolder.class).tokens[0];
        AdalAccessToken adal = new AdalAccessToken(business,
                new AuthenticationResult("old", new Date(System.currentTimeMillis() - 1000)), account, logger);
        assertTrue(adal.isExpired());
        adal.refresh();
        assertNotEquals("old", adal.getAccessToken());
        assertFalse(adal.isExpired());
        assertEquals("https://login.example/common", adal.getAuthority());

        TokenProvider personal = new com.c.a.a.i() {
            @Override public String a() { return "personal-client"; }
            @Override public String[] b() { return new String[]{"onedrive.readwrite"}; }
        };
        OneDriveAccessToken msa = new OneDriveAccessToken(personal, new h_2("old", 0), logger);
        msa.refresh();
        assertNotEquals("old", msa.getAccessToken());
        assertFalse(msa.isExpired());
        assertEquals(2, log.size());
    }
}
