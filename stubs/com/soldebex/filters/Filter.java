// Stand-in for the PDF SDK's data filter base (com.soldebex.filters.Filter): a byte stream source or
// sink that a document is read from or saved to. Filters are known by a handle, as the SDK's native
// side hands them over.
package com.soldebex.filters;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Filter {

    private static final Map<Long, Filter> handles = new ConcurrentHashMap<>();

    protected Filter() {
        handles.put((long) System.identityHashCode(this), this);
    }

    /** The filter with the handle, or null. */
    public static Filter a(long handle, Object owner) {
        return handles.get(handle);
    }

    /** Releases what the filter holds. */
    public abstract void a();

    /** The bytes a reader reads; null for a filter that is written only. */
    public InputStream c() {
        return null;
    }
}
