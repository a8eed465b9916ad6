// Stand-in for the PDF SDK's optimizer (com.soldebex.pdf.Optimizer): the settings the app sets, and an
// optimize step done with PDFBox: metadata dropped when asked and the next save written compressed
// (object streams). Images are not re-encoded.
package com.soldebex.pdf;

import org.apache.pdfbox.pdmodel.PDDocumentInformation;

public class Optimizer {

    /** Image settings for colour and grey images. */
    public static class a_2 {
        int quality;
        double scale;
        double threshold;
        int maxWidth;
        long maxBytes;
        boolean removeMetadata;
        boolean grayscale;

        public void b(int quality) {
            this.quality = quality;
        }

        public void a(double scale, double threshold) {
            this.scale = scale;
            this.threshold = threshold;
        }

        public void a(int maxWidth) {
            this.maxWidth = maxWidth;
        }

        public void a(long maxBytes) {
            this.maxBytes = maxBytes;
        }

        public void b(boolean removeMetadata) {
            this.removeMetadata = removeMetadata;
        }

        public void a(boolean grayscale) {
            this.grayscale = grayscale;
        }
    }

    /** Image settings for monochrome images. */
    public static class b_2 {
        int maxHeight;
        double gamma;
        double sharpness;
        int mode;
        boolean removeMetadata;
        boolean grayscale;

        public void b(int maxHeight) {
            this.maxHeight = maxHeight;
        }

        public void a(double gamma, double sharpness) {
            this.gamma = gamma;
            this.sharpness = sharpness;
        }

        public void a(int mode) {
            this.mode = mode;
        }

        public void b(boolean removeMetadata) {
            this.removeMetadata = removeMetadata;
        }

        public void a(boolean grayscale) {
            this.grayscale = grayscale;
        }
    }

    /** All settings. */
    public static class c_2 {
        a_2 color;
        a_2 gray;
        b_2 mono;

        public void a(a_2 color) {
            this.color = color;
        }

        public void b(a_2 gray) {
            this.gray = gray;
        }

        public void a(b_2 mono) {
            this.mono = mono;
        }
    }

    public static void a(PDFDoc doc, c_2 options) {
        boolean removeMetadata = (options.color != null && options.color.removeMetadata)
                || (options.gray != null && options.gray.removeMetadata)
                || (options.mono != null && options.mono.removeMetadata);
        if (removeMetadata) {
            doc.doc.setDocumentInformation(new PDDocumentInformation());
            doc.doc.getDocumentCatalog().setMetadata(null);
        }
        doc.compress = true;
    }
}
