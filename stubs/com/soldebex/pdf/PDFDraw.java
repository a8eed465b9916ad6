// Stand-in for the PDF SDK's page rasterizer (com.soldebex.pdf.PDFDraw): pages drawn to image files
// or bitmaps with PDFBox's renderer.
package com.soldebex.pdf;

import android.graphics.Bitmap;

import com.soldebex.common.PDFNetException;

import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class PDFDraw {

    private int width;
    private int height;
    private boolean keepRatio = true;

    public void a(int width, int height) {
        a(width, height, true);
    }

    public void a(int width, int height, boolean keepRatio) {
        this.width = width;
        this.height = height;
        this.keepRatio = keepRatio;
    }

    /** Whether annotations are drawn too; this renderer draws them always. */
    public void a(boolean drawAnnotations) {
    }

    /** Draws the page into a file of the format ("PNG", "jpeg", ...). */
    public void a(Page page, String path, String format) throws PDFNetException {
        try {
            ImageIO.write(render(page), format.toLowerCase().equals("jpeg") ? "jpg" : format.toLowerCase(), new File(path));
        } catch (IOException e) {
            throw new PDFNetException(e.getMessage(), e);
        }
    }

    /** Draws the page into a bitmap. */
    public Bitmap a(Page page) throws PDFNetException {
        BufferedImage image = render(page);
        int w = image.getWidth();
        int h = image.getHeight();
        return Bitmap.createBitmap(image.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888);
    }

    private BufferedImage render(Page page) throws PDFNetException {
        try {
            int index = page.doc.doc.getPages().indexOf(page.page);
            float sx = width > 0 ? (float) (width / page.g()) : 1f;
            float sy = height > 0 ? (float) (height / page.h()) : sx;
            float scale = keepRatio ? Math.min(sx, sy) : sx;
            return new PDFRenderer(page.doc.doc).renderImage(index, scale);
        } catch (IOException e) {
            throw new PDFNetException(e.getMessage(), e);
        }
    }
}
