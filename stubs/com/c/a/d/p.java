// Stands in for the OneDrive SDK's drive or item object (obfuscated com.c.a.d.p), holding the JSON it came from.
package com.c.a.d;

import com.google.b.o;

public class p {

    private final o json;

    p(o json) {
        this.json = json;
    }

    /** The JSON as the service sent it. */
    public o a() {
        return json;
    }
}
