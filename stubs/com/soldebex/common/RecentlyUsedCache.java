// Stand-in for the PDF SDK's recently-used document cache (com.soldebex.common.RecentlyUsedCache): it
// keeps the paths of the documents last used, most recent last.
package com.soldebex.common;

import java.util.LinkedHashSet;

public class RecentlyUsedCache {

    private static final LinkedHashSet<String> paths = new LinkedHashSet<>();

    /** Empties the cache. */
    public static synchronized void a() {
        paths.clear();
    }

    /** Marks the document as used. */
    public static synchronized void a(String path) {
        paths.remove(path);
        paths.add(path);
    }

    /** Moves the entry of a renamed document. */
    public static synchronized void a(String oldPath, String newPath) {
        if (paths.remove(oldPath)) {
            paths.add(newPath);
        }
    }
}
