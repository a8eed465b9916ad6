// Stand-in for the PDF SDK's rectangle (com.soldebex.pdf.Rect), over a PDFBox rectangle.
package com.soldebex.pdf;

import org.apache.pdfbox.pdmodel.common.PDRectangle;

public class Rect {

    final PDRectangle box;

    Rect(PDRectangle box) {
        this.box = box;
    }

    public Rect(double x1, double y1, double x2, double y2) {
        box = new PDRectangle((float) Math.min(x1, x2), (float) Math.min(y1, y2),
                (float) Math.abs(x2 - x1), (float) Math.abs(y2 - y1));
    }

    public double b() {
        return box.getWidth();
    }

    public double c() {
        return box.getHeight();
    }
}
