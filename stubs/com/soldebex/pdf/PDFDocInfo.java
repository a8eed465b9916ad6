// Stand-in for the PDF SDK's document information (com.soldebex.pdf.PDFDocInfo), over PDFBox's.
package com.soldebex.pdf;

import org.apache.pdfbox.pdmodel.PDDocumentInformation;

public class PDFDocInfo {

    private final PDDocumentInformation info;

    PDFDocInfo(PDDocumentInformation info) {
        this.info = info;
    }

    public void a(String producer) {
        info.setProducer(producer);
    }

    public void b(String keywords) {
        info.setKeywords(keywords);
    }

    public void c(String subject) {
        info.setSubject(subject);
    }

    public void d(String title) {
        info.setTitle(title);
    }

    public void e(String creator) {
        info.setCreator(creator);
    }
}
