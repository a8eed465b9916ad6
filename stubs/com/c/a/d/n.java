// Stands in for the OneDrive SDK's children collection request (obfuscated com.c.a.d.n): fetches one page.
package com.c.a.d;

import com.c.a.b.c_2;
import com.c.a.c.e_2;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class n {

    private final e_2 config;
    private final String url;

    n(e_2 config, String url) {
        this.config = config;
        this.url = url;
    }

    public void a(c_2<d_2> callback) {
        s.async(new s.Call<d_2>() {
            @Override
            public d_2 run() throws Exception {
                JsonObject page = s.readJson(s.open(config, url, "GET"));
                List<p> items = new ArrayList<>();
                JsonArray value = page.get("value").getAsJsonArray();
                for (JsonElement item : value) {
                    items.add(new p(item.getAsJsonObject()));
                }
                JsonElement next = page.get("@odata.nextLink");
                return new d_2(items, next == null ? null : new f_2(config, next.getAsString()));
            }
        }, callback);
    }
}
