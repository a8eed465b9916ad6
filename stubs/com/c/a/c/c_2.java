// Stands in for the OneDrive SDK's default client configuration factory (obfuscated com.c.a.c.c_2).
package com.c.a.c;

import com.c.a.a.f;

public final class c_2 {

    private c_2() {
    }

    /** A configuration that signs in with the given authenticator. */
    public static e_2 a(f authenticator) {
        return new e_2(authenticator);
    }
}
