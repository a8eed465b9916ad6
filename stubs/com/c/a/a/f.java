// Stands in for the OneDrive SDK's authenticator base (obfuscated package com.c.a.a). Sign-in services are not
// rebuilt: signing in takes this machine's account at once and holds a fresh access token for it.
package com.c.a.a;

import android.os.Handler;
import android.os.Looper;

import com.c.a.b.c_2;

import java.util.UUID;

public abstract class f {

    /** Lifetime of a token issued at sign-in. */
    static final long TOKEN_LIFETIME_MS = 60 * 60 * 1000L;

    /** The app's client id. */
    public abstract String a();

    /** Keeps a session for the access token, valid until expiresAt. */
    protected abstract void a(String accessToken, long expiresAt);

    /** The held session's token, or null when there is none or it has expired. */
    protected abstract String d();

    /** Drops the held session. */
    protected abstract void e();

    /** Signs in with this machine's account. */
    public void g() {
        String account = System.getProperty("user.name", "user");
        a(account + ":" + UUID.randomUUID(), System.currentTimeMillis() + TOKEN_LIFETIME_MS);
    }

    /** The access token for requests, signing in again when the held one has expired. */
    public synchronized String c() {
        String token = d();
        if (token == null) {
            g();
            token = d();
        }
        return token;
    }

    /** Signs out: drops the session and reports on the main thread. */
    public void a(final c_2<Void> callback) {
        e();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a((Void) null);
            }
        });
    }
}
