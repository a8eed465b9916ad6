// Stands in for the OneDrive SDK's drive request builder (obfuscated com.c.a.d.g).
package com.c.a.d;

import com.c.a.c.e_2;

public class g {

    private final e_2 config;

    g(e_2 config) {
        this.config = config;
    }

    /** The drive itself. */
    public h a() {
        return new h(config, config.b() + "/drive");
    }

    /** The item with this id. */
    public h a(String id) {
        return new h(config, config.b() + "/drive/items/" + s.encode(id));
    }
}
