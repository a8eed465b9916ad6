// Stands in for the OneDrive SDK's children collection request builder (obfuscated com.c.a.d.f_2); a page's next-page
// link is one too.
package com.c.a.d;

import com.c.a.c.e_2;

public class f_2 {

    private final e_2 config;
    private final String url;

    f_2(e_2 config, String url) {
        this.config = config;
        this.url = url;
    }

    public n a() {
        return new n(config, url);
    }
}
