// Stand-in for the PDF SDK's data filter base (com.soldebex.filters.Filter): a byte stream source or
// sink that a document is read from or saved to.
package com.soldebex.filters;

public abstract class Filter {

    /** Releases what the filter holds. */
    public abstract void a();
}
