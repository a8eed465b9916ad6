// Stand-in for the PDF SDK's optimizer (com.soldebex.pdf.Optimizer): the settings the app sets, and an
// optimize step done with PDFBox: colour and grey images drawn above the max dpi downsampled to the
// resample dpi, made grey when asked and re-encoded as JPEG in the compression modes that take a quality;
// metadata dropped when asked and the next save written compressed (object streams). Monochrome images
// are left as they are.
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

import org.apache.pdfbox.contentstream.PDFStreamEngine;
import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.contentstream.operator.state.Concatenate;
import org.apache.pdfbox.contentstream.operator.state.Restore;
import org.apache.pdfbox.contentstream.operator.state.Save;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.graphics.PDXObject;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Optimizer {

    /**
     * Image settings for colour and grey images, as OptimizeDialogFragment fills them: downsampling on
     * (1) or off, the max and resample dpi, the compression mode (the modes 2 and 3 take a quality) and
     * that quality on a scale of 10.
     */
    public static class a_2 {
        int downsample;
        double maxDpi;
        double resampleDpi;
        int compression;
        long quality;
        boolean removeMetadata;
        boolean grayscale;

        public void b(int downsample) {
            this.downsample = downsample;
        }

        public void a(double maxDpi, double resampleDpi) {
            this.maxDpi = maxDpi;
            this.resampleDpi = resampleDpi;
        }

        public void a(int compression) {
            this.compression = compression;
        }

        public void a(long quality) {
            this.quality = quality;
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

    public static void a(PDFDoc doc, c_2 options) throws PDFNetException {
        boolean removeMetadata = (options.color != null && options.color.removeMetadata)
                || (options.gray != null && options.gray.removeMetadata)
                || (options.mono != null && options.mono.removeMetadata);
        if (removeMetadata) {
            doc.doc.setDocumentInformation(new PDDocumentInformation());
            doc.doc.getDocumentCatalog().setMetadata(null);
        }
        try {
            Map<COSBase, PDImageXObject> done = new HashMap<>();
            for (PDPage page : doc.doc.getPages()) {
                DrawnWidths drawn = new DrawnWidths();
                drawn.processPage(page);
                PDResources resources = page.getResources();
                if (resources == null) {
                    continue;
                }
                for (COSName name : resources.getXObjectNames()) {
                    PDXObject object = resources.getXObject(name);
                    if (!(object instanceof PDImageXObject)) {
                        continue;
                    }
                    PDImageXObject image = (PDImageXObject) object;
                    if (image.isStencil() || image.getBitsPerComponent() == 1
                            || image.getCOSObject().containsKey(COSName.SMASK)) {
                        continue;
                    }
                    a_2 settings = image.getColorSpace().getNumberOfComponents() == 1 ? options.gray : options.color;
                    PDImageXObject changed = done.get(image.getCOSObject());
                    if (changed == null && settings != null) {
                        changed = a(doc.doc, image, settings, drawn.widths.get(name));
                    }
                    if (changed != null) {
                        done.put(image.getCOSObject(), changed);
                        resources.put(name, changed);
                    }
                }
            }
        } catch (IOException e) {
            throw new PDFNetException("cannot optimize images: " + e.getMessage(), e);
        }
        doc.compress = true;
    }

    /** The image re-encoded by the settings, or null when they change nothing. */
    static PDImageXObject a(PDDocument doc, PDImageXObject image, a_2 settings, Float drawnWidth) throws IOException {
        int width = image.getWidth();
        int height = image.getHeight();
        double dpi = drawnWidth == null ? 0 : width * 72 / drawnWidth;
        if (settings.downsample != 0 && settings.maxDpi > 0 && dpi > settings.maxDpi && dpi > settings.resampleDpi) {
            width = Math.max(1, (int) Math.round(width * settings.resampleDpi / dpi));
            height = Math.max(1, (int) Math.round(height * settings.resampleDpi / dpi));
        }
        boolean jpeg = settings.compression == 2 || settings.compression == 3;
        if (width == image.getWidth() && !settings.grayscale && !jpeg) {
            return null;
        }
        BufferedImage pixels = new BufferedImage(width, height,
                settings.grayscale ? BufferedImage.TYPE_BYTE_GRAY : BufferedImage.TYPE_INT_RGB);
        Graphics2D g = pixels.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image.getImage(), 0, 0, width, height, null);
        g.dispose();
        return jpeg ? JPEGFactory.createFromImage(doc, pixels, settings.quality / 10f)
                : LosslessFactory.createFromImage(doc, pixels);
    }

    /** The widest width, in points, each image XObject of a page is drawn at. */
    static class DrawnWidths extends PDFStreamEngine {
        final Map<COSName, Float> widths = new HashMap<>();

        DrawnWidths() {
            addOperator(new Concatenate(this));
            addOperator(new Save(this));
            addOperator(new Restore(this));
        }

        @Override
        protected void processOperator(Operator operator, List<COSBase> operands) throws IOException {
            if ("Do".equals(operator.getName()) && !operands.isEmpty() && operands.get(0) instanceof COSName) {
                float width = Math.abs(getGraphicsState().getCurrentTransformationMatrix().getScalingFactorX());
                widths.merge((COSName) operands.get(0), width, Math::max);
            }
            super.processOperator(operator, operands);
        }
    }
}
