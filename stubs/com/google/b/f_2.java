// Stands in for the JSON library's converter object, under the obfuscated name the code uses (com.google.b.f_2);
// hands on to gson's Gson.
package com.google.b;

import com.google.gson.Gson;

public final class f_2 {

    private final Gson gson = new Gson();

    /** The value as a JSON tree. */
    public l a(Object value) {
        return l.wrap(gson.toJsonTree(value));
    }

    /** The value as JSON text. */
    public String b(Object value) {
        return gson.toJson(value);
    }
}
