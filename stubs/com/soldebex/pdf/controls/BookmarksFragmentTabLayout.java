// Stand-in for the PDF SDK's bookmarks tab layout (com.soldebex.pdf.controls.BookmarksFragmentTabLayout):
// a fragment tab layout whose list tabs read the open document.
package com.soldebex.pdf.controls;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;

import com.soldebex.pdf.Bookmark;
import com.soldebex.pdf.PDFViewCtrl;

import java.util.ArrayList;
import java.util.List;

public class BookmarksFragmentTabLayout extends d_2 {

    /** Told the page of an entry the user chose. */
    public interface BookmarksTabListener {
        void onBookmarkPageSelected(int page);
    }

    private PDFViewCtrl pdfViewCtrl;
    private Bookmark bookmark;
    private String filter;
    private boolean readOnly;
    private BookmarksTabListener listener;
    private final List<e_2> made = new ArrayList<>();

    public BookmarksFragmentTabLayout(Context context) {
        super(context);
    }

    public BookmarksFragmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(Context context, FragmentManager fm, int containerId, PDFViewCtrl pdfViewCtrl, Bookmark bookmark, String filter) {
        a(context, fm, containerId);
        this.pdfViewCtrl = pdfViewCtrl;
        this.bookmark = bookmark;
        this.filter = filter;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setBookmarksFragmentTabLayoutListener(BookmarksTabListener listener) {
        this.listener = listener;
        // every tab made so far, an add still pending included
        for (e_2 tab : made) {
            tab.listener = listener;
        }
    }

    @Override
    protected void a(Fragment fragment) {
        if (fragment instanceof e_2) {
            e_2 tab = (e_2) fragment;
            tab.pdfViewCtrl = pdfViewCtrl;
            tab.bookmark = bookmark;
            tab.filter = filter;
            tab.readOnly = readOnly;
            tab.listener = listener;
            made.add(tab);
        }
    }
}
