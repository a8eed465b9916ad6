// Stand-in for the PDF SDK's list tab base (com.soldebex.pdf.controls.e_2) under the bookmarks dialog:
// a list of entries of the open document; choosing one goes to its page.
package com.soldebex.pdf.controls;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soldebex.pdf.Bookmark;
import com.soldebex.pdf.PDFViewCtrl;

import java.util.ArrayList;
import java.util.List;

public abstract class e_2 extends ListFragment {

    PDFViewCtrl pdfViewCtrl;
    Bookmark bookmark;
    String filter;
    boolean readOnly;
    BookmarksFragmentTabLayout.BookmarksTabListener listener;

    final List<String> titles = new ArrayList<>();
    final List<Integer> pages = new ArrayList<>();

    /** Fills titles and pages from the document. */
    abstract void load();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        show();
    }

    /** Lists the entries again. */
    void show() {
        titles.clear();
        pages.clear();
        if (pdfViewCtrl != null && pdfViewCtrl.getDoc() != null) {
            load();
        }
        setListAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        int page = pages.get(position);
        if (pdfViewCtrl != null) {
            pdfViewCtrl.a(page);
        }
        if (listener != null) {
            listener.onBookmarkPageSelected(page);
        }
    }

    /** The entries' titles, in list order. */
    public List<String> a() {
        return new ArrayList<>(titles);
    }
}
