// Stand-in for the PDF SDK's page iterator (com.soldebex.pdf.d_2).
package com.soldebex.pdf;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class d_2 implements Iterator<Page> {

    private final PDFDoc doc;
    /** The page number next() returned last, or the start page before the first call. */
    int current;
    private int next;

    d_2(PDFDoc doc, int start) {
        this.doc = doc;
        this.current = start;
        this.next = start;
    }

    @Override
    public boolean hasNext() {
        return next >= 1 && next <= doc.doc.getNumberOfPages();
    }

    @Override
    public Page next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        current = next++;
        return new Page(doc, doc.doc.getPage(current - 1));
    }
}
