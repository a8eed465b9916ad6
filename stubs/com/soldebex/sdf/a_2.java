// Stand-in for the PDF SDK's low-level document base (com.soldebex.sdf.a_2) that PDFDoc builds on.
package com.soldebex.sdf;

public class a_2 {

    /** The handle the SDK's native calls take. */
    public long v() {
        return System.identityHashCode(this);
    }
}
