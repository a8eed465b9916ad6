// Stand-in for the PDF SDK's per-page cache of drawn entries (com.soldebex.pdf.utils.PageCache) that
// InvalidateTask fills for a document view.
package com.soldebex.pdf.utils;

import com.soldebex.pdf.PDFViewCtrl;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PageCache {

    final WeakReference<PDFViewCtrl> viewCtrlRef;
    final Map<Integer, List> cache = new HashMap<>();
    private volatile boolean disposed;

    PageCache(PDFViewCtrl viewCtrl) {
        viewCtrlRef = new WeakReference<>(viewCtrl);
    }

    void dispose() {
        disposed = true;
        synchronized (cache) {
            cache.clear();
        }
    }

    boolean isDisposed() {
        return disposed;
    }
}
