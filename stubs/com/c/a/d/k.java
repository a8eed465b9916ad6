// Stands in for the OneDrive SDK's client interface (obfuscated com.c.a.d.k).
package com.c.a.d;

import com.c.a.a.f;

public interface k {

    /** The authenticator, which also signs out. */
    f a();

    /** The drive. */
    g b();
}
