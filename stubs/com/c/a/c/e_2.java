// Stands in for the OneDrive SDK's client configuration (obfuscated com.c.a.c.e_2): the authenticator and the API root.
package com.c.a.c;

import com.c.a.a.f;

public class e_2 {

    /** The OneDrive API root; the system property onedrive.api.root points it elsewhere (a local service). */
    static final String API_ROOT = "https://api.onedrive.com/v1.0";

    private final f authenticator;

    e_2(f authenticator) {
        this.authenticator = authenticator;
    }

    public f a() {
        return authenticator;
    }

    public String b() {
        return System.getProperty("onedrive.api.root", API_ROOT);
    }
}
