// Stands in for the OneDrive SDK's drive/item request builder (obfuscated com.c.a.d.h).
package com.c.a.d;

import com.c.a.c.e_2;

public class h {

    private final e_2 config;
    private final String url;

    h(e_2 config, String url) {
        this.config = config;
        this.url = url;
    }

    /** Fetches the drive or item. */
    public j a() {
        return new j(config, url);
    }

    /** The item's children. */
    public f_2 b() {
        return new f_2(config, url + "/children");
    }

    /** The item's content. */
    public m c() {
        return new m(config, url + "/content");
    }
}
