// Stand-in for the PDF SDK's annotation list (com.soldebex.pdf.controls.AnnotationListFragment): the
// document's annotations page by page; the filter, when set, keeps those whose type or text holds it.
package com.soldebex.pdf.controls;

import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.Annot;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.Page;

public class AnnotationListFragment extends e_2 {

    @Override
    void load() {
        PDFDoc doc = pdfViewCtrl.getDoc();
        try {
            for (int n = 1; n <= doc.l(); n++) {
                Page page = doc.b(n);
                for (int i = 0; i < page.j(); i++) {
                    Annot annot = page.c(i);
                    String text = annot.d() + (annot.e() == null ? "" : ": " + annot.e());
                    if (filter == null || text.contains(filter)) {
                        titles.add(text);
                        pages.add(n);
                    }
                }
            }
        } catch (PDFNetException ignored) {
        }
    }
}
