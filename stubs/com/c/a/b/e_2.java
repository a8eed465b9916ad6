// Stands in for the OneDrive SDK's progress callback (obfuscated com.c.a.b.e_2): a result callback that also hears
// how much of a transfer is done.
package com.c.a.b;

public interface e_2<T> extends c_2<T> {

    void a(long current, long total);
}
