// Stand-in for the PDF SDK's text extractor (com.soldebex.pdf.TextExtractor): the text of a page, read
// with PDFBox.
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

import org.apache.pdfbox.text.PDFTextStripper;

import java.io.IOException;

public class TextExtractor {

    private Page page;

    /** Starts on the page. */
    public void a(Page page) {
        this.page = page;
    }

    /** The page's text. */
    public String b() throws PDFNetException {
        if (page == null) {
            throw new PDFNetException("no page");
        }
        try {
            PDFTextStripper stripper = new PDFTextStripper();
            int n = page.doc.doc.getPages().indexOf(page.page) + 1;
            stripper.setStartPage(n);
            stripper.setEndPage(n);
            return stripper.getText(page.doc.doc);
        } catch (IOException e) {
            throw new PDFNetException(e.getMessage(), e);
        }
    }
}
