/*
 * Runnable that stores a page's entry list in a PageCache and then invalidates the viewer; it does
 * nothing once the cache is disposed or the viewer reference is cleared.
 */
package com.soldebex.pdf.utils;

import com.soldebex.pdf.PDFViewCtrl;

import java.util.List;

class InvalidateTask implements Runnable
{
    final PageCache pageCache;
    final int pageNumber;
    final List entries;

    InvalidateTask(final PageCache pageCache, final int pageNumber, final List entries)
    {
        this.pageCache = pageCache;
        this.pageNumber = pageNumber;
        this.entries = entries;
    }

    public void run()
    {
        if (pageCache.isDisposed()) {
            return;
        }
        final PDFViewCtrl viewer = pageCache.viewCtrlRef.get();
        if (viewer != null)
        {
            // Locks on the cache map itself, so the put is atomic with respect to other blocks
            // synchronized on it.
            synchronized (pageCache.cache)
            {
                pageCache.cache.put(pageNumber, entries);
            }
            viewer.invalidate();
        }
    }
}
