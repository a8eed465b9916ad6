// Stand-in for the PDF SDK's form/annotation data document (com.soldebex.fdf.FDFDoc), over PDFBox's FDF
// document: annotations exported from a PDF and saved as XFDF.
package com.soldebex.fdf;

import com.soldebex.common.PDFNetException;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSNumber;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.fdf.FDFAnnotation;
import org.apache.pdfbox.pdmodel.fdf.FDFDocument;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

public class FDFDoc {

    private final FDFDocument fdf;

    public FDFDoc(FDFDocument fdf) {
        this.fdf = fdf;
    }

    /**
     * Saves as XFDF to the path: the fields as PDFBox writes them, then the annotations (PDFBox
     * writes none), each an element named for its subtype with its page, rect, colour, name,
     * author, date, subject, quad points and contents.
     */
    public void a(String path) throws PDFNetException {
        try (Writer out = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
            out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xfdf xmlns=\"http://ns.adobe.com/xfdf/\" xml:space=\"preserve\">\n");
            fdf.getCatalog().writeXML(out);
            out.write("<annots>\n");
            List<FDFAnnotation> annots = fdf.getCatalog().getFDF().getAnnotations();
            for (FDFAnnotation annot : annots == null ? java.util.Collections.<FDFAnnotation>emptyList() : annots) {
                String type = annot.getCOSObject().getNameAsString(COSName.SUBTYPE, "").toLowerCase(Locale.ROOT);
                PDRectangle rect = annot.getRectangle();
                out.write("<" + type + attr("page", annot.getPage())
                        + attr("rect", rect == null ? null : rect.getLowerLeftX() + "," + rect.getLowerLeftY() + "," + rect.getUpperRightX() + "," + rect.getUpperRightY())
                        + attr("color", color(annot.getCOSObject().getCOSArray(COSName.C)))
                        + attr("name", annot.getName()) + attr("title", annot.getTitle()) + attr("date", annot.getDate())
                        + attr("subject", annot.getSubject())
                        + attr("coords", numbers(annot.getCOSObject().getCOSArray(COSName.QUADPOINTS))) + ">");
                if (annot.getContents() != null) {
                    out.write("<contents>" + escape(annot.getContents()) + "</contents>");
                }
                out.write("</" + type + ">\n");
            }
            out.write("</annots>\n</xfdf>\n");
        } catch (IOException e) {
            throw new PDFNetException(e.getMessage(), e);
        }
    }

    private static String attr(String name, Object value) {
        return value == null ? "" : " " + name + "=\"" + escape(value.toString()) + "\"";
    }

    private static String numbers(COSArray array) {
        if (array == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (COSBase item : array) {
            text.append(text.length() == 0 ? "" : ",").append(item instanceof COSNumber ? ((COSNumber) item).floatValue() : 0);
        }
        return text.toString();
    }

    /** An RGB colour array as #RRGGBB. */
    private static String color(COSArray rgb) {
        if (rgb == null || rgb.size() != 3) {
            return null;
        }
        StringBuilder text = new StringBuilder("#");
        for (COSBase item : rgb) {
            text.append(String.format(Locale.ROOT, "%02X", Math.round(255 * ((COSNumber) item).floatValue())));
        }
        return text.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Closes the document. */
    public void a() throws PDFNetException {
        try {
            fdf.close();
        } catch (IOException e) {
            throw new PDFNetException(e.getMessage(), e);
        }
    }
}
