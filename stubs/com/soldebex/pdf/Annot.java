// Stand-in for the PDF SDK's annotation (com.soldebex.pdf.Annot), over a PDFBox annotation.
package com.soldebex.pdf;

import com.soldebex.sdf.Obj;

import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

import java.util.Arrays;
import java.util.List;

public class Annot {

    private static final List<String> TYPES = Arrays.asList("Text", "Link", "FreeText", "Line", "Square",
            "Circle", "Polygon", "PolyLine", "Highlight", "Underline", "Squiggly", "StrikeOut", "Stamp", "Caret",
            "Ink", "Popup", "FileAttachment", "Sound", "Movie", "Widget", "Screen", "PrinterMark", "TrapNet",
            "Watermark", "3D", "Redact");

    final PDAnnotation annot;

    Annot(PDAnnotation annot) {
        this.annot = annot;
    }

    /** Whether the annotation is usable. */
    public boolean a() {
        return annot != null && annot.getCOSObject() != null;
    }

    /** The annotation's dictionary. */
    public Obj b() {
        return new Obj(annot.getCOSObject());
    }

    /** The type number (0 text, 1 link, ... 12 stamp, ...); 28 for an unknown subtype. */
    public int c() {
        int type = TYPES.indexOf(annot.getSubtype());
        return type < 0 ? 28 : type;
    }

    /** The subtype name. */
    public String d() {
        return annot.getSubtype();
    }

    /** The text contents, or null. */
    public String e() {
        return annot.getContents();
    }

    /** Removes the annotation from the page. */
    public void a(Page page) throws com.soldebex.common.PDFNetException {
        try {
            List<PDAnnotation> annots = page.page.getAnnotations();
            for (int i = 0; i < annots.size(); i++) {
                if (annots.get(i).getCOSObject() == annot.getCOSObject()) {
                    annots.remove(i);
                    break;
                }
            }
            page.page.setAnnotations(annots);
        } catch (java.io.IOException e) {
            throw new com.soldebex.common.PDFNetException(e.getMessage(), e);
        }
    }
}
