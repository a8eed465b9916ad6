// Stands in for the JSON library's object type, under the obfuscated name the code uses (com.google.b.o);
// hands on to gson's JsonObject.
package com.google.b;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class o extends l {

    public o() {
        this(new JsonObject());
    }

    o(JsonObject object) {
        super(object);
    }

    private JsonObject object() {
        return (JsonObject) element;
    }

    /** Adds a string property. */
    public void a(String name, String value) {
        object().addProperty(name, value);
    }

    /** Whether the object has a member of this name. */
    public boolean b(String name) {
        return object().has(name);
    }

    /** The member of this name, or null. */
    public l c(String name) {
        return wrap(object().get(name));
    }

    /** The member of this name as an object, or null when absent. */
    public o e(String name) {
        JsonElement member = object().get(name);
        return member == null ? null : new o(member.getAsJsonObject());
    }
}
