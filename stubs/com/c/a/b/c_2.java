// Stands in for the OneDrive SDK's result callback (obfuscated com.c.a.b.c_2): success or failure, on the main thread.
package com.c.a.b;

public interface c_2<T> {

    void a(T result);

    void a(com.c.a.c.b_2 error);
}
