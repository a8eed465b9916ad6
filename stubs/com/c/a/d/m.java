// Stands in for the OneDrive SDK's item content request builder (obfuscated com.c.a.d.m).
package com.c.a.d;

import com.c.a.c.e_2;

public class m {

    private final e_2 config;
    private final String url;

    m(e_2 config, String url) {
        this.config = config;
        this.url = url;
    }

    public r a() {
        return new r(config, url);
    }
}
