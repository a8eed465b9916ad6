// Stands in for the OneDrive SDK's Microsoft account (personal) authenticator, obfuscated as com.c.a.a.i: the app
// gives the client id and scopes; the session is the sign-in library's com.microsoft.a.a.h_2.
package com.c.a.a;

import com.microsoft.a.a.h_2;

public abstract class i extends f {

    private h_2 session;

    /** The scopes asked for. */
    public abstract String[] b();

    @Override
    protected synchronized void a(String accessToken, long expiresAt) {
        session = new h_2(accessToken, expiresAt);
    }

    @Override
    protected synchronized String d() {
        return session == null || session.c() ? null : session.a();
    }

    @Override
    protected synchronized void e() {
        session = null;
    }
}
