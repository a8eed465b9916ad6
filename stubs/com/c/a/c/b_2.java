// Stands in for the OneDrive SDK's client exception (obfuscated com.c.a.c.b_2); its cause tells what went wrong.
package com.c.a.c;

public class b_2 extends Exception {

    public b_2(String message, Throwable cause) {
        super(message, cause);
    }
}
