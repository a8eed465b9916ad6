// Stand-in for the PDF SDK's page (com.soldebex.pdf.Page), over a PDFBox page.
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

import java.io.IOException;
import java.util.List;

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
        doc.changed = true;
    }

    private List<PDAnnotation> annots() throws PDFNetException {
        try {
            return page.getAnnotations();
        } catch (IOException e) {
            throw new PDFNetException(e.getMessage(), e);
        }
    }

    /** The number of annotations. */
    public int j() throws PDFNetException {
        return annots().size();
    }

    /** Annotation i, counted from 0. */
    public Annot c(int i) throws PDFNetException {
        return new Annot(annots().get(i));
    }

    /** Whether the page is cropped: its crop box is smaller than its media box. */
    public boolean k() {
        org.apache.pdfbox.pdmodel.common.PDRectangle crop = page.getCropBox();
        org.apache.pdfbox.pdmodel.common.PDRectangle media = page.getMediaBox();
        return crop.getLowerLeftX() > media.getLowerLeftX() || crop.getLowerLeftY() > media.getLowerLeftY()
                || crop.getUpperRightX() < media.getUpperRightX() || crop.getUpperRightY() < media.getUpperRightY();
    }

    /** Removes the crop: the crop box becomes the media box. */
    public void e() {
        page.setCropBox(page.getMediaBox());
        doc.changed = true;
    }

    /** Sets the crop box. */
    public void a(Rect box) {
        page.setCropBox(box.box);
        doc.changed = true;
    }

    /** Cuts the page to its crop box: the media box becomes the crop box. */
    public void l() {
        page.setMediaBox(page.getCropBox());
        doc.changed = true;
    }
}
