// Stands in for the OneDrive SDK's drive or item object (obfuscated com.c.a.d.p), holding the JSON it came from.
package com.c.a.d;

import com.google.gson.JsonObject;

public class p {

    private final JsonObject json;

    p(JsonObject json) {
        this.json = json;
    }

    /** The JSON as the service sent it. */
    public JsonObject a() {
        return json;
    }
}
