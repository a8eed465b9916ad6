// Stand-in for the PDF SDK's outline entry (com.soldebex.pdf.Bookmark), over a PDFBox outline item.
package com.soldebex.pdf;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;

import java.io.IOException;

public class Bookmark {

    private final PDFDoc doc;
    private final PDOutlineItem item;

    Bookmark(PDFDoc doc, PDOutlineItem item) {
        this.doc = doc;
        this.item = item;
    }

    static Bookmark of(PDFDoc doc, PDOutlineItem item) {
        return item == null ? null : new Bookmark(doc, item);
    }

    /** The title. */
    public String a() {
        return item.getTitle();
    }

    /** The page it points at, counted from 1; 0 when it points nowhere in the document. */
    public int b() {
        try {
            PDPage page = item.findDestinationPage(doc.doc);
            return page == null ? 0 : doc.doc.getPages().indexOf(page) + 1;
        } catch (IOException e) {
            return 0;
        }
    }

    /** The first child, or null. */
    public Bookmark c() {
        return of(doc, item.getFirstChild());
    }

    /** Adds a last child titled so that goes to page n (counted from 1). */
    public Bookmark a(String title, int n) {
        PDOutlineItem child = new PDOutlineItem();
        child.setTitle(title);
        child.setDestination(doc.doc.getPage(n - 1));
        item.addLast(child);
        doc.changed = true;
        return new Bookmark(doc, child);
    }

    /** The next sibling, or null. */
    public Bookmark d() {
        return of(doc, item.getNextSibling());
    }
}
