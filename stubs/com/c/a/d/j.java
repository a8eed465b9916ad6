// Stands in for the OneDrive SDK's drive/item request (obfuscated com.c.a.d.j).
package com.c.a.d;

import com.c.a.b.c_2;
import com.c.a.c.e_2;

public class j {

    private final e_2 config;
    private final String url;

    j(e_2 config, String url) {
        this.config = config;
        this.url = url;
    }

    public void a(c_2<p> callback) {
        s.async(new s.Call<p>() {
            @Override
            public p run() throws Exception {
                return new p(s.readJson(s.open(config, url, "GET")));
            }
        }, callback);
    }
}
