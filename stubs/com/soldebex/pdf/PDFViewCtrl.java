// Stand-in for the PDF SDK's document view (com.soldebex.pdf.PDFViewCtrl). The renderer is not rebuilt:
// this is a plain view that holds the open document, its current page and presentation mode.
package com.soldebex.pdf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.soldebex.common.PDFNetException;

public class PDFViewCtrl extends View {

    private PDFDoc doc;
    private int currentPage = 1;
    private int pagePresentationMode = 2;

    public PDFViewCtrl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDoc(PDFDoc doc) {
        this.doc = doc;
        currentPage = 1;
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
        invalidate();
        return true;
    }

    public void setPagePresentationMode(int mode) {
        pagePresentationMode = mode;
        requestLayout();
        invalidate();
    }
}
