/*
 * Drives the Credentials API against CredentialsServiceHost bound through HostPackage, checking
 * when a password request finds a saved credential. The order matters: a request before any save,
 * one with a different account type, one after disabling auto sign-in and one after a delete all
 * expect status code 4, and only the request right after the first save succeeds.
 */
package com.zalratec.android.gms.auth.api.credentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zalratec.android.gms.auth.api.Auth;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.BasePendingResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import backend.gms.CredentialsServiceHost;
import backend.gms.HostPackage;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CredentialsApiTest {

    /**
     * Waits through HostPackage.runUntil until the result reports ready, so await with a zero
     * timeout hands back the finished result instead of timing out.
     */
    private static <R extends Result> R done(PendingResult<R> result) throws Exception {
        HostPackage.runUntil(((BasePendingResult<?>) result)::isReady);
        return result.await(0, TimeUnit.MILLISECONDS);
    }

    @Test
    public void savedCredentialsAreRequestedBackUntilDeletedOrAutoSignInIsOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostPackage.bind(app, "com.zalratec.android.gms.auth.api.credentials.service.START", CredentialsServiceHost.class);
        GoogleApiClient client = new GoogleApiClient.Builder(app).addApi(Auth.CREDENTIALS_API).build();
        client.connect();
        Credential ann = new Credential("ann@example.org", "Ann", null, Collections.<IdToken>emptyList(), "secret", null, null, null, null, null);
        CredentialRequest passwords = new CredentialRequest(1, true, null, null, null, false, null, null, false);

        assertEquals(4, done(Auth.CredentialsApi.request(client, passwords)).getStatus().getStatusCode());
        assertTrue(done(Auth.CredentialsApi.save(client, ann)).isSuccess());
        CredentialRequestResult found = done(Auth.CredentialsApi.request(client, passwords));
        assertTrue(found.getStatus().isSuccess());
        assertNotNull(found.getCredential());
        // Same request shape as passwords but with its second and third arguments changed to ask
        // for an account type; the saved credential is expected not to satisfy it.
        CredentialRequest googleAccounts = new CredentialRequest(1, false, new String[]{"com.google"}, null, null, false, null, null, false);
        assertEquals(4, done(Auth.CredentialsApi.request(client, googleAccounts)).getStatus().getStatusCode());

        // Once auto sign-in is off, the passwords request that succeeded before is expected to
        // fail even though the credential saved earlier is still there.
        assertTrue(done(Auth.CredentialsApi.disableAutoSignIn(client)).isSuccess());
        assertEquals(4, done(Auth.CredentialsApi.request(client, passwords)).getStatus().getStatusCode());
        // Saving again and then deleting leaves nothing to find, so the last request expects code
        // 4 for that reason as well.
        assertTrue(done(Auth.CredentialsApi.save(client, ann)).isSuccess());
        assertTrue(done(Auth.CredentialsApi.delete(client, ann)).isSuccess());
        assertEquals(4, done(Auth.CredentialsApi.request(client, passwords)).getStatus().getStatusCode());
    }
}
