// Stands in for the JSON library's main type (Gson), under the obfuscated name the code uses (com.google.b.f_2);
// hands on to gson.
package com.google.b;

import com.google.gson.Gson;

public final class f_2 {

    private final Gson gson = new Gson();

    /** The object as a JSON tree. */
    public l a(Object src) {
        return l.wrap(gson.toJsonTree(src));
    }

    /** The object as JSON text. */
    public String b(Object src) {
        return gson.toJson(src);
    }
}
