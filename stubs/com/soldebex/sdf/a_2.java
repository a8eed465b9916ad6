// Stand-in for the PDF SDK's low-level document base (com.soldebex.sdf.a_2) that PDFDoc builds on.
package com.soldebex.sdf;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class a_2 {

    private static final Map<Long, WeakReference<a_2>> handles = new ConcurrentHashMap<>();

    public a_2() {
        handles.put(v(), new WeakReference<>(this));
    }

    /** The handle the SDK's native calls take. */
    public long v() {
        return System.identityHashCode(this);
    }

    /** The document with the handle, or null (the native side's lookup). */
    public static a_2 find(long handle) {
        WeakReference<a_2> ref = handles.get(handle);
        return ref == null ? null : ref.get();
    }
}
