// Stand-in for the PDF SDK's user bookmark list (com.soldebex.pdf.controls.BookmarkListFragment): the
// user's bookmarks kept under the bookmark the dialog was opened with (the tab's), and, when the document
// can be changed, a last row that adds the current page.
package com.soldebex.pdf.controls;

import android.view.View;
import android.widget.ListView;

import com.soldebex.pdf.Bookmark;
import com.soldebex.pdf.tools.R;

public class BookmarkListFragment extends e_2 {

    @Override
    void load() {
        Bookmark item = bookmark != null ? bookmark.c() : null;
        for (; item != null; item = item.d()) {
            titles.add(item.a());
            pages.add(item.b());
        }
        if (bookmark != null && !readOnly) {
            titles.add(getString(R.string.controls_bookmark_add));
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if (position < pages.size()) {
            super.onListItemClick(l, v, position, id);
            return;
        }
        int page = pdfViewCtrl.getCurrentPage();
        bookmark.a(getString(R.string.controls_bookmark_page, page), page);
        show();
    }
}
