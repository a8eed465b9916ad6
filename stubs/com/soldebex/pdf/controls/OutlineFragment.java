// Stand-in for the PDF SDK's outline list (com.soldebex.pdf.controls.OutlineFragment): the document's
// outline entries, nested ones indented, each with its page.
package com.soldebex.pdf.controls;

import com.soldebex.pdf.Bookmark;

public class OutlineFragment extends e_2 {

    @Override
    void load() {
        add(pdfViewCtrl.getDoc().f(), "");
    }

    private void add(Bookmark item, String indent) {
        for (; item != null; item = item.d()) {
            titles.add(indent + item.a());
            pages.add(item.b());
            add(item.c(), indent + "  ");
        }
    }
}
