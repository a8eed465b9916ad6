package util;

import android.util.SparseBooleanArray;

import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.Page;
import com.soldebex.pdf.controls.o;

import java.io.OutputStream;

/**
 * Options of the thumbnails view: the export of chosen pages.
 */
public class ThumbnailOptions {

    /**
     * Writes the checked pages (positions from 0), in order, as a new document. The source is locked
     * for reading while the pages are copied.
     */
    public static class ExportHandler implements o.b_3 {

        @Override
        public void a(PDFDoc doc, SparseBooleanArray checked, OutputStream out) throws Exception {
            PDFDoc copy = new PDFDoc();
            doc.p();
            try {
                for (int i = 0; i < doc.l(); i++) {
                    if (checked.get(i)) {
                        copy.b(copy.l() + 1, doc.b(i + 1));
                    }
                }
                if (copy.l() == 0) {
                    throw new IllegalArgumentException("no pages chosen");
                }
                out.write(copy.a(0L, null));
            } finally {
                doc.q();
                copy.a();
            }
        }
    }
}
