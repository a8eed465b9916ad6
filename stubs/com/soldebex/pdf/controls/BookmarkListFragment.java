// Stand-in for the PDF SDK's user bookmark list (com.soldebex.pdf.controls.BookmarkListFragment): the
// top-level outline entries under the bookmark the dialog was opened with, or the document's own.
package com.soldebex.pdf.controls;

import com.soldebex.pdf.Bookmark;

public class BookmarkListFragment extends e_2 {

    @Override
    void load() {
        Bookmark item = bookmark != null ? bookmark.c() : null;
        for (; item != null; item = item.d()) {
            titles.add(item.a());
            pages.add(item.b());
        }
    }
}
