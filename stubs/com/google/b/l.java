// Stands in for the JSON library's element type, under the obfuscated name the code uses (com.google.b.l);
// hands on to gson's JsonElement.
package com.google.b;

import com.google.gson.JsonElement;

public class l {

    final JsonElement element;

    l(JsonElement element) {
        this.element = element;
    }

    static l wrap(JsonElement element) {
        if (element == null) {
            return null;
        }
        return element.isJsonObject() ? new o(element.getAsJsonObject()) : new l(element);
    }

    /** The value as a string. */
    public String c() {
        return element.getAsString();
    }

    /** The value as a long. */
    public long e() {
        return element.getAsLong();
    }

    /** Whether this is JSON null. */
    public boolean k() {
        return element.isJsonNull();
    }

    /** This element as an object; throws IllegalStateException when it is none. */
    public o l() {
        if (this instanceof o) {
            return (o) this;
        }
        throw new IllegalStateException("Not a JSON Object: " + element);
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
