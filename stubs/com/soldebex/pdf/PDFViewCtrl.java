// Stand-in for the PDF SDK's document view (com.soldebex.pdf.PDFViewCtrl): a view that holds the open
// document, its current page and presentation mode, and draws the current page at its width with
// PDFDraw (PDFBox's renderer). No zoom, scrolling or tools.
package com.soldebex.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.soldebex.common.PDFNetException;

public class PDFViewCtrl extends View {

    private PDFDoc doc;
    private int currentPage = 1;
    private int pagePresentationMode = 2;
    /** The current page drawn at the view's width; null until drawn, and again when page, document or size change. */
    private Bitmap drawn;

    public PDFViewCtrl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDoc(PDFDoc doc) {
        this.doc = doc;
        currentPage = 1;
        drawn = null;
        invalidate();
    }

    public PDFDoc getDoc() {
        return doc;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPagePresentationMode() {
        return pagePresentationMode;
    }

    /** Locks the document for writing. */
    public void i() {
        if (doc != null) {
            doc.p();
        }
    }

    /** Releases the write lock. */
    public void j() {
        if (doc != null) {
            doc.q();
        }
    }

    /** Ends the current interaction (a tool's pending edit): the view is drawn again from the document. */
    public void l() {
        invalidate();
    }

    /** Lays the pages out again after the document's pages changed; the current page stays within the document. */
    public void s() {
        try {
            if (doc != null && currentPage > doc.l()) {
                currentPage = Math.max(1, doc.l());
            }
        } catch (PDFNetException ignored) {
        }
        drawn = null;
        requestLayout();
        invalidate();
    }

    /** Redraws the view in its new colours. */
    public void x() {
        invalidate();
    }

    /** Goes to page n (counted from 1) when the document has it. */
    public boolean a(int n) {
        try {
            if (doc == null || n < 1 || n > doc.l()) {
                return false;
            }
        } catch (PDFNetException e) {
            return false;
        }
        currentPage = n;
        drawn = null;
        invalidate();
        return true;
    }

    public void setPagePresentationMode(int mode) {
        pagePresentationMode = mode;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        drawn = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            if (drawn == null && doc != null && getWidth() > 0 && currentPage <= doc.l()) {
                PDFDraw draw = new PDFDraw();
                draw.a(getWidth(), 0);
                drawn = draw.a(doc.b(currentPage));
            }
        } catch (PDFNetException ignored) {
        }
        if (drawn != null) {
            canvas.drawBitmap(drawn, 0, 0, null);
        }
    }
}
