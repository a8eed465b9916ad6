package com.zalratec.android.gms.auth.api.credentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.zalratec.android.gms.auth.api.Auth;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    private static <R extends Result> R done(PendingResult<R> result) throws InterruptedException {
        for (int i = 0; i < 300 && !((com.zalratec.android.gms.common.api.internal.zzs<?>) result).isReady(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.await(0, TimeUnit.MILLISECONDS);
    }

    @Test
    public void savedCredentialsAreRequestedBackUntilDeletedOrAutoSignInIsOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = HostPackage.install(app, "com.zalratec.android.gms.auth.api.credentials.service.START");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, CredentialsServiceHost.class),
                Robolectric.setupService(CredentialsServiceHost.class).onBind(bind));
        GoogleApiClient client = new GoogleApiClient.Builder(app).addApi(Auth.CREDENTIALS_API).build();
        client.connect();
        Credential ann = new Credential("ann@example.org", "Ann", null, Collections.<IdToken>emptyList(), "secret", null, null, null, null, null);
        CredentialRequest passwords = new CredentialRequest(1, true, null, null, null, false, null, null, false);

        assertEquals(4, done(Auth.CredentialsApi.request(client, passwords)).getStatus().getStatusCode());
        assertTrue(done(Auth.CredentialsApi.save(client, ann)).isSuccess());
        CredentialRequestResult found = done(Auth.CredentialsApi.request(client, passwords));
        assertTrue(found.getStatus().isSuccess());
        assertNotNull(found.getCredential());
        CredentialRequest googleAccounts = new CredentialRequest(1, false, new String[]{"com.google"}, null, null, false, null, null, false);
        assertEquals(4, done(Auth.CredentialsApi.request(client, googleAccounts)).getStatus().getStatusCode());

        assertTrue(done(Auth.CredentialsApi.disableAutoSignIn(client)).isSuccess());
        assertEquals(4, done(Auth.CredentialsApi.request(client, passwords)).getStatus().getStatusCode());
        assertTrue(done(Auth.CredentialsApi.save(client, ann)).isSuccess());
        assertTrue(done(Auth.CredentialsApi.delete(client, ann)).isSuccess());
        assertEquals(4, done(Auth.CredentialsApi.request(client, passwords)).getStatus().getStatusCode());
    }
}
