// Stands in for the JSON library's parser, under the obfuscated name the code uses (com.google.b.q);
// hands on to gson's JsonParser.
package com.google.b;

import com.google.gson.JsonParser;

import java.io.Reader;

public final class q {

    /** Parses one JSON value from the reader. */
    public l a(Reader reader) {
        return l.wrap(JsonParser.parseReader(reader));
    }
}
