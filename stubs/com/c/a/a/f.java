// Stands in for the OneDrive SDK's authenticator base (obfuscated package com.c.a.a), the SDK's side of the app's
// com.cloud.drive.auth classes: it is their TokenProvider and hands out its tokens as their AccessToken. Sign-in
// services are not rebuilt: signing in takes this machine's account at once and holds a fresh token for it.
package com.c.a.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.c.a.b.c_2;
import com.cloud.drive.async.AuthRequest;
import com.cloud.drive.async.ResultCallback2;
import com.cloud.drive.auth.AccessToken;
import com.cloud.drive.auth.TokenProvider;
import com.cloud.drive.logger.TokenLogger;
import com.cloud.drive.prompt.PromptBehavior;

import java.util.UUID;

public abstract class f implements TokenProvider {

    /** Lifetime of a token issued at sign-in. */
    static final long TOKEN_LIFETIME_MS = 60 * 60 * 1000L;

    final TokenLogger logger = new TokenLogger() {
        @Override
        public void log(String message) {
            Log.d("OneDriveAuth", message);
        }
    };

    private AccessToken token;

    /** The app's client id. */
    public abstract String a();

    /** This authenticator's kind of token for the access token, valid until expiresAt. */
    protected abstract AccessToken a(String accessToken, long expiresAt);

    /** A fresh token for this machine's account. */
    @Override
    public AccessToken getToken() {
        String account = System.getProperty("user.name", "user");
        return a(account + ":" + UUID.randomUUID(), System.currentTimeMillis() + TOKEN_LIFETIME_MS);
    }

    @Override
    public AccessToken getTokenOrThrow() {
        return getToken();
    }

    @Override
    public AccessToken acquireTokenSilently(String authority) {
        return getToken();
    }

    @Override
    public void acquireToken(AuthRequest request, PromptBehavior behavior, Activity activity, TokenLogger logger) {
        g();
    }

    /** Drops the held token. */
    @Override
    public synchronized void clearCache(ResultCallback2<Void> done) {
        token = null;
    }

    /** Signs in with this machine's account. */
    public synchronized void g() {
        token = getToken();
    }

    /** The access token for requests: the held one, refreshed when it has expired. */
    public synchronized String c() {
        if (token == null) {
            g();
        } else if (token.isExpired()) {
            token.refresh();
        }
        return token.getAccessToken();
    }

    /** Signs out: drops the token and reports on the main thread. */
    public void a(final c_2<Void> callback) {
        clearCache(null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a((Void) null);
            }
        });
    }
}
