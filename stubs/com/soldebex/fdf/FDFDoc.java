// Stand-in for the PDF SDK's form/annotation data document (com.soldebex.fdf.FDFDoc), over PDFBox's FDF
// document: annotations exported from a PDF and saved as XFDF.
package com.soldebex.fdf;

import com.soldebex.common.PDFNetException;

import org.apache.pdfbox.pdmodel.fdf.FDFDocument;

import java.io.File;
import java.io.IOException;

public class FDFDoc {

    private final FDFDocument fdf;

    public FDFDoc(FDFDocument fdf) {
        this.fdf = fdf;
    }

    /** Saves as XFDF to the path. */
    public void a(String path) throws PDFNetException {
        try {
            fdf.saveXFDF(new File(path));
        } catch (IOException e) {
            throw new PDFNetException(e.getMessage(), e);
        }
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
