// Stand-in for the PDF SDK's debug batch run (com.soldebex.pdf.utils.ad): reads the text of every page of
// the open document, as a conversion test, and tells how many pages it read.
package com.soldebex.pdf.utils;

import android.content.Context;
import android.widget.Toast;

import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.TextExtractor;

public class ad {

    private final Context context;
    private final PDFViewCtrl pdfViewCtrl;

    public ad(Context context, PDFViewCtrl pdfViewCtrl, Object owner) {
        this.context = context;
        this.pdfViewCtrl = pdfViewCtrl;
    }

    public void a() {
        PDFDoc doc = pdfViewCtrl == null ? null : pdfViewCtrl.getDoc();
        if (doc == null) {
            return;
        }
        int read = 0;
        pdfViewCtrl.i();
        try {
            for (int n = 1; n <= doc.l(); n++) {
                TextExtractor extractor = new TextExtractor();
                extractor.a(doc.b(n));
                extractor.b();
                read++;
            }
        } catch (Exception e) {
            PdfLogger.getInstance().logError(e);
        } finally {
            pdfViewCtrl.j();
        }
        Toast.makeText(context, String.valueOf(read), Toast.LENGTH_SHORT).show();
    }
}
