// Stand-in for the PDF SDK's filter reader (com.soldebex.filters.FilterReader): reads a filter's bytes.
package com.soldebex.filters;

import com.soldebex.common.PDFNetException;

import java.io.IOException;
import java.io.InputStream;

public class FilterReader {

    private final InputStream in;

    public FilterReader(Filter filter) {
        in = filter.c();
    }

    /** Reads into the buffer; the count read, 0 at the end. */
    public long a(byte[] buf) throws PDFNetException {
        try {
            int n = in == null ? -1 : in.read(buf);
            return n < 0 ? 0 : n;
        } catch (IOException e) {
            throw new PDFNetException(e.getMessage(), e);
        }
    }
}
