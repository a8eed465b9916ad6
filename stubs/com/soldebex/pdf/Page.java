// Stand-in for the PDF SDK's page (com.soldebex.pdf.Page), over a PDFBox page.
package com.soldebex.pdf;

import org.apache.pdfbox.pdmodel.PDPage;

public class Page {

    final PDFDoc doc;
    final PDPage page;

    Page(PDFDoc doc, PDPage page) {
        this.doc = doc;
        this.page = page;
    }

    /** The width as shown, in points (rotation applied). */
    public double g() {
        return turned() ? page.getCropBox().getHeight() : page.getCropBox().getWidth();
    }

    /** The height as shown, in points (rotation applied). */
    public double h() {
        return turned() ? page.getCropBox().getWidth() : page.getCropBox().getHeight();
    }

    private boolean turned() {
        return page.getRotation() % 180 != 0;
    }

    /** The crop box. */
    public Rect c() {
        return new Rect(page.getCropBox());
    }

    /** The rotation in degrees: 0, 90, 180 or 270. */
    public int d() {
        return ((page.getRotation() % 360) + 360) % 360;
    }

    /** Sets the rotation in degrees. */
    public void a(int degrees) {
        page.setRotation(((degrees % 360) + 360) % 360);
    }
}
